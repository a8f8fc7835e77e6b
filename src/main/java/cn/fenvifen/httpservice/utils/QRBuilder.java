/*
 * Builds and parses the query strings carried in QR codes. The create methods append a qrType
 * value ("tv", "find" or "app") and its fields to a base URL, using "&" when the URL already
 * contains "?" and "?" otherwise. The get methods parse the string with java.net.URL, split its
 * query into a map with getMap, and look up one key, returning "" when the key is absent. All of
 * them except getQrType URL-decode the value they find.
 */
package cn.fenvifen.httpservice.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 二维码处理类
 * 可创建二维码，解析二维码
 */
public class QRBuilder {

    private final static String QR_TYPE = "qrType";
    private final static String DEVICE_NAME = "deviceName";
    private final static String SESSION_ID = "sessionId";
    private final static String FIND_IP = "ip";
    private final static String FIND_PORT = "port";
    private final static String USER_ID = "userId";
    private final static String USER_AVATAR = "userAvatar";
    private final static String USER_NICKNAME = "userNickname";
    private final static String MUSIC_ID = "musicId";

    /**
     * 创建电视二维码
     * @param url 二维码基础字符串
     * @param serialNumber 序列号
     * @param sessionId 电视绑定帐户用的session id
     */
    public static String createTVQR(String url, String serialNumber, String sessionId) throws Exception{
        return url.concat(url.contains("?")?"&":"?").concat(QR_TYPE).concat("=").concat("tv")
                .concat("&").concat(DEVICE_NAME).concat("=").concat(URLEncoder.encode(serialNumber, "utf-8"))
                .concat("&").concat(SESSION_ID).concat("=").concat(sessionId);
    }

    /**
     * 创建查找设备，用来连接电子琴
     * @param url 二维码基础字符串
     * @param serialNumber 序列号
     * @param sessionId 打开连接电子琴后，通信用的session id
     * @param ip ip地址
     * @param port 端口
     */
    public static String createFindQR(String url, String serialNumber, String sessionId, String ip, String port) throws Exception{
        // Fields go in the order qrType, deviceName, sessionId, port, ip; only the serial is
        // encoded, so the session id, port and ip are inserted unchanged.
        return url.concat(url.contains("?")?"&":"?").concat(QR_TYPE).concat("=").concat("find")
                .concat("&").concat(DEVICE_NAME).concat("=").concat(URLEncoder.encode(serialNumber, "utf-8"))
                .concat("&").concat(SESSION_ID).concat("=").concat(sessionId)
                .concat("&").concat(FIND_PORT).concat("=").concat(port)
                .concat("&").concat(FIND_IP).concat("=").concat(ip);
    }

    /**
     * 创建用户二维码，通过APP可扫描得到用户信息
     * @param url 二维码基础字符串
     * @param userAvatar 用户头像url
     * @param userNickName 用户昵称
     */
    public static String createUserQR(String url, long userId, String userAvatar, String userNickName) {
        StringBuilder builder = new StringBuilder(url);
        // userId is appended as a decimal number, while avatar and nickname pass through encode,
        // so a null nickname becomes the text "null".
        builder.append(url.contains("?")?"&":"?").append(QR_TYPE).append("=").append("app")
                .append("&").append(USER_ID).append("=" + userId)
                .append("&").append(USER_AVATAR).append("=" + encode(userAvatar))
                .append("&").append(USER_NICKNAME).append("=" + encode(userNickName));
        return builder.toString();
    }

    /**
     * Wraps the checked encoding exception in IllegalStateException so createUserQR needs no
     * throws clause; Java platforms are required to support UTF-8, so the catch is not expected to
     * run.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 得到qr码类型
     */
    public static String getQrType(String url) throws Exception{
        String qrType = "";
        // new URL throws MalformedURLException for text without a recognised protocol, so callers
        // must pass the full QR string rather than just its query.
        URL u = new URL(url);
        Map<String, Object> param = getMap(u.getQuery());
        if(param.containsKey(QR_TYPE)) {
            // The type value is returned raw, without URL-decoding.
            qrType = (String) param.get(QR_TYPE);
        }
        return qrType;
    }

    /**
     * 得到用户id
     */
    public static String getUserId(String url) throws Exception{
        return getString(url, USER_ID);
    }

    /**
     * 得到乐曲id
     */
    public static String getMusicId(String url) throws Exception{
        return getString(url, MUSIC_ID);
    }

    /**
     * 得到用户用户头像url
     */
    public static String getUserAvatar(String url) throws Exception {
        return getString(url, USER_AVATAR);
    }

    /**
     * 得到用户昵称
     */
    public static String getUserNickname(String url) throws Exception {
        return getString(url, USER_NICKNAME);
    }

    /**
     * 得到tv二维码串号
     * @param url QRType为tv的二维码
     */
    public static String getTvSerialNumber(String url) throws Exception {
        return getString(url, DEVICE_NAME);
    }

    /**
     * 得到机器串号
     * @param url QRType为find的二维码
     */
    public static String getFindSerialNumber(String url) throws Exception {
        return getString(url, DEVICE_NAME);
    }

    /**
     * 得到session id
     * @param url QRType为tv|find的二维码
     */
    public static String getSessionId(String url) throws Exception {
        return getString(url, SESSION_ID);
    }

    /**
     * 得到ip
     * @param url QRType为find的二维码
     */
    public static String getFindIp(String url) throws Exception {
        return getString(url, FIND_IP);
    }

    /**
     * 得到port
     * @param url QRType为find的二维码
     */
    public static String getFindPort(String url) throws Exception {
        return getString(url, FIND_PORT);
    }

    private static String getString(String url, String name) throws MalformedURLException, UnsupportedEncodingException {
        String serialNumber = "";
        URL u = new URL(url);
        Map<String, Object> param = getMap(u.getQuery());
        if(param.containsKey(name)) {
            serialNumber = (String) param.get(name);
            // Decoding turns "+" back into a space and %-escapes into characters, undoing
            // URLEncoder; a malformed escape such as "%G1" makes it throw
            // IllegalArgumentException.
            serialNumber = URLDecoder.decode(serialNumber, "utf-8");
        }
        return serialNumber;
    }

    /**
     * The query is split on "&" and "=" without decoding; values are decoded by the caller.
     */
    private static Map<String, Object> getMap(String query) {
        // A null query, as in a URL with no "?", yields an empty map, so every lookup returns "".
        Map<String, Object> param = new HashMap<>();
        if (query == null) {
            return param;
        }
        String[] strs = query.split("&");
        for(String s : strs) {
            if(!TextUtils.isEmpty(s)) {
                // "k=v" maps k to v; "k=" and "k" map k to ""; a lone "=" gives no entry; a pair
                // with two or more "=", such as "a=b=c", is skipped; for a repeated key the later
                // pair wins.
                String[] args = s.split("=");
                if(args==null || args.length==0)
                    continue;
                if(args.length==2)
                    param.put(args[0], args[1]);
                else if(args.length==1)
                    param.put(args[0], "");
            }
        }
        return param;
    }
}
