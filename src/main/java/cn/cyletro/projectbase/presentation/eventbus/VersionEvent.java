/*
 * Carries a status together with the sofa and total counts, an APK path and a cancelable flag.
 */
package cn.cyletro.projectbase.presentation.eventbus;

public class VersionEvent {
    public int status;
    public int sofa;
    public int total;
    public String apkpath;
    public boolean cancelable;

    /**
     * The arguments are not in field order: apkpath comes first.
     */
    public VersionEvent(String apkpath, int status, int sofa, int total, boolean cancelable) {
        this.status = status;
        this.sofa = sofa;
        this.total = total;
        this.apkpath = apkpath;
        this.cancelable = cancelable;
    }
}
