package cn.fenvifen.httpservice.request.body;

/**
 * Pulls up to pageSize messages older than time; time 0 asks for the newest.
 */
public class MessageBody {
    int pageSize;
    long time;

    public MessageBody(int pageSize) {
        this.pageSize = pageSize;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
