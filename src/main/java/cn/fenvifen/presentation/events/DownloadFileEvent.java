/*
 * Carries the state of one download, identified by id: one of the four STATUS_ values plus the
 * progress counts soFar and total, read back through getters.
 */
package cn.fenvifen.presentation.events;

public class DownloadFileEvent {

    // 开始下载
    public final static int STATUS_START = 0x01;

    // 下载中
    public final static int STATUS_PROGRESS = 0x02;

    // 下载完毕
    public final static int STATUS_FINISH = 0x03;

    // 下载错误
    public final static int STATUS_ERROR = 0x04;

    String id;
    long soFar;
    long total;

    int status;

    /**
     * For events with no progress to report; soFar and total stay 0.
     */
    public DownloadFileEvent(String id,int status) {
        this.id = id;
        this.status = status;
    }

    /**
     * The argument order puts total before soFar, the reverse of the field order.
     */
    public DownloadFileEvent(String id,int status, long total, long soFar) {
        this.id = id;
        this.soFar = soFar;
        this.status = status;
        this.total = total;
    }

    public String getId() {
        return id;
    }

    public long getSoFar() {
        return soFar;
    }

    public int getStatus() {
        return status;
    }

    public long getTotal() {
        return total;
    }
}
