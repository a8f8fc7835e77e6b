/*
 * Result of a version query: status, message and one AppVersionItem with id, APK file, device
 * type, operator id, description and version string.
 */
package com.fenvifen.basedata;

public class AppVersionData {
    public class AppVersionItem {
        public int iId;
        public String strApkFile;
        public String strDevType;
        public int ioperUserId;
        public String strVDescription;
        public String strVersion;
    }

    public int istatus = 0;
    public String strmsg = "";
    public AppVersionItem appItem = new AppVersionItem();
}
