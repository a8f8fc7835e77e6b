package cn.fenvifen.httpservice.request.body;

/**
 * Actions since a time, optionally of one type.
 */
public class ActionsBody {
    long time;
    int type;

    public ActionsBody(long time) {
        this.time = time;
    }

    public ActionsBody(long time, int type) {
        this.time = time;
        this.type = type;
    }
}
