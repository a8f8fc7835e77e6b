/*
 * Holds the API base and web page URLs as static strings that stay null until loadDev or release
 * runs. Both go through switchDomain, which sets the API and CDN hosts and then rebuilds every URL
 * from them, so reading a URL before either call gives null. When the epiano.server system
 * property is set, it replaces the base URL and the CDN host.
 */
package cn.fenvifen.httpservice;

import cn.fenvifen.httpservice.prefs.UserPrefs;

public final class Constants {
    private static final String HTTPS = "https://";
    private static final String HTTP = "http://";
    private static final String USED_HTTP = HTTPS;
    private static final String SIT_DOMAIN = ".sit.example";
    private static final String DEV_DOMAIN = ".dev.example";
    private static final String RELEASE_DOMAIN = ".release.example";
    private static final String[] DOMAINS = {SIT_DOMAIN, DEV_DOMAIN, RELEASE_DOMAIN};
    public static final String[] DEVS = {"测试", "开发", "生产"};
    public static String BASE_URL;
    public static String ABOUT_URL;
    public static String USER_PROTOCOL_URL;
    public static String SHOP_URL;

    public static String FRIENDS_CIRCLE;
    public static String SELF_SNS;

    public static String PUBLISH_URL;
    public static String REPUBLISH_URL;
    public static String DETAIL_URL;

    public static String TV_TUI;

    private static final String SNS_URL = "/moments/";

    private static final Domain API = new Domain();
    private static final Domain CDN = new Domain();

    public static void loadDev() {
        // UserPrefs.getTest() indexes DOMAINS, so 0, 1 and 2 pick SIT, DEV and RELEASE, matching
        // the DEVS labels; any other value throws ArrayIndexOutOfBoundsException.
        switchDomain(DOMAINS[UserPrefs.getTest()]);
    }

    public static void release() {
        switchDomain(RELEASE_DOMAIN);
    }

    /**
     * Base of a local stand-in server (system property epiano.server, e.g. "http://127.0.0.1:PORT"),
     * or null. When set it serves the API and the CDN pages in place of the domain-built URLs.
     */
    public static String localServer() {
        return System.getProperty("epiano.server");
    }

    private static void switchDomain(String domain) {
        API.url = "https://api" + domain;
        CDN.url = localServer() != null ? localServer() : "https://cdn" + domain;
        initUrls();
    }

    private static void initUrls() {
        if (localServer() != null) {
            BASE_URL = localServer();
        } else if ("https://".equals(USED_HTTP)) {
            BASE_URL = API + ":13001";
        } else {
            BASE_URL = API + ":3001";
        }
        ABOUT_URL = CDN + "/staticPage/aboutUs.html";
        USER_PROTOCOL_URL = CDN + "/staticPage/UserAgreement.html";
        SHOP_URL = "http://shop.release.example/";
        // The trailing session= is left open for callers to append a session, while SELF_SNS is a
        // format string taking the user id and then the session.
        FRIENDS_CIRCLE = CDN + SNS_URL + "index.html?type=3&session=";
        SELF_SNS = CDN + SNS_URL + "dynamic.html?userId=%s&session=%s";
        PUBLISH_URL = CDN + SNS_URL + "publish.html?type=3&session=";
        REPUBLISH_URL = CDN + SNS_URL + "republish.html?type=3&session=";
        DETAIL_URL = CDN + SNS_URL + "detail.html?type=3&session=";

        TV_TUI = CDN + "/findFamily/index.html";
    }

    static final class Domain {
        String url = HTTP;

        @Override
        public String toString() {
            return url;
        }
    }
}
