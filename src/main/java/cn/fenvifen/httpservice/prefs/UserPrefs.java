/*
 * Keeps the signed-in user's state in app preferences, each value under its own string key, read
 * and written through static getters and setters that share the context AppContext supplies.
 * Session lookups tie these preferences to the local database: setCurSession stores an id, and
 * getUserId and getUserBody later look up the Session row whose Sess column matches that id.
 */
package cn.fenvifen.httpservice.prefs;

import android.text.TextUtils;

import cn.fenvifen.httpservice.HttpService;
import cn.fenvifen.httpservice.model.Session;
import cn.fenvifen.httpservice.model.SessionDao;
import cn.fenvifen.httpservice.response.body.UserBody;

import com.fenvifen.frameworks.app.AppContext;
import com.altevan.basekit.util.ListUtils;
import com.altevan.basekit.util.PreferencesUtils;

import java.util.List;

public class UserPrefs extends AppContext {

    /**
     * Preference keys; each getter and its setter must use the same key, and changing a key's text
     * makes values saved under the old text unreachable.
     */
    private final static String TAG_SESSION = "SESSION_ID";

    private final static String TAG_IS_LOGIN = "ISLOGIN";

    private final static String TAG_TEMP_PHONENUMBER = "TAG_TEMP_PHONENUMBER";

    private final static String TAG_LAST_UPDATE = "LAST_UPDATE";

    private final static String TAG_LAST_INBOX = "TAG_LAST_INBOX";

    private final static String TAG_THIRD_LOGIN = "TAG_THIRD_LOGIN";

    private final static String TAG_CACHE = "TAG_CACHE";

    private final static String TAG_IS_ENCRYPT = "TAG_IS_NEW_ENCRYPT";

    private final static String TAG_TEST = "_RUN_PLATFORM";

    public static void setCurSession(String sessionId) {
        PreferencesUtils.putString(context, TAG_SESSION, sessionId);
    }

    public static String getCurSession() {
        return PreferencesUtils.getString(context, TAG_SESSION);
    }

    public static void setTempPhoneNumber(String phone) {
        PreferencesUtils.putString(context, TAG_TEMP_PHONENUMBER, phone);
    }

    public static String getTempPhoneNumber() {
        return PreferencesUtils.getString(context, TAG_TEMP_PHONENUMBER);
    }

    /**
     * Returns -1 both when no session id is stored and when no Session row matches it; with
     * several matching rows only the first row's user id counts.
     */
    public static long getUserId() {
        String sessionId = getCurSession();
        if (!TextUtils.isEmpty(sessionId)) {
            List<Session> sessions = HttpService.getDaoSession().getSessionDao().queryBuilder().where(SessionDao.Properties.Sess.eq(sessionId)).list();
            if (ListUtils.isEmpty(sessions))
                return -1;
            return sessions.get(0).getUserId();
        }
        return -1;
    }

    /**
     * Builds a UserBody from the first Session row matching the stored id, turning the numeric
     * user id into text, so 42 becomes "42"; returns null when the id is empty or no row matches.
     */
    public static UserBody getUserBody() {
        String sessionId = getCurSession();
        if (!TextUtils.isEmpty(sessionId)) {
            List<Session> list = HttpService.getDaoSession().getSessionDao().queryBuilder().where(SessionDao.Properties.Sess.eq(sessionId)).list();
            if (ListUtils.isEmpty(list))
                return null;
            Session session = list.get(0);
            if (session != null) {
                UserBody body = new UserBody();
                body.setUserId(String.valueOf(session.getUserId()));
                body.setUserName(session.getUserName());
                body.setNickName(session.getNickName());
                body.setImageUrl(session.getImgUrl());
                return body;
            }
        }
        return null;
    }

    public static void setLogin(boolean isLogin) {
        PreferencesUtils.putBoolean(context, TAG_IS_LOGIN, isLogin);
    }

    /**
     * No default is passed here, so the result for a key never written is whatever
     * PreferencesUtils returns.
     */
    public static boolean isLogin() {
        return PreferencesUtils.getBoolean(context, TAG_IS_LOGIN);
    }

    public static void setLastUpdate(long lastUpdate) {
        PreferencesUtils.putLong(context, TAG_LAST_UPDATE, lastUpdate);
    }

    /**
     * Reads 0 until setLastUpdate has stored a value.
     */
    public static long getLastUpdate() {
        return PreferencesUtils.getLong(context, TAG_LAST_UPDATE, 0);
    }

    public static void setLastInboxTime(long lastInboxTime) {
        PreferencesUtils.putLong(context, TAG_LAST_INBOX, lastInboxTime);
    }

    /**
     * Reads 0 until setLastInboxTime has stored a value.
     */
    public static long getLastInboxTime() {
        return PreferencesUtils.getLong(context, TAG_LAST_INBOX, 0);
    }

    public static void setThirdLogin(boolean isThirdLogin) {
        PreferencesUtils.putBoolean(context, TAG_THIRD_LOGIN, isThirdLogin);
    }

    /**
     * Defaults to false when the key was never written.
     */
    public static boolean isThirdLogin() {
        return PreferencesUtils.getBoolean(context, TAG_THIRD_LOGIN, false);
    }

    public static void setCache(boolean isCache) {
        PreferencesUtils.putBoolean(context, TAG_CACHE, isCache);
    }

    /**
     * Unlike the other flags this defaults to true, so caching stays on until setCache(false) is
     * stored.
     */
    public static boolean isCache() {
        return PreferencesUtils.getBoolean(context, TAG_CACHE, true);
    }

    public static boolean isEncrypt() {
        // Defaults to false when never set.
        return PreferencesUtils.getBoolean(context, TAG_IS_ENCRYPT, false);
    }

    public static void setEncrypt(boolean isEncrypt) {
        PreferencesUtils.putBoolean(context, TAG_IS_ENCRYPT, isEncrypt);
    }

    /**
     * Returns 0 when setTest has not stored a value.
     */
    public static int getTest() {
        return PreferencesUtils.getInt(context, TAG_TEST, 0);
    }

    public static void setTest(int type) {
        PreferencesUtils.putInt(context, TAG_TEST, type);
    }
}
