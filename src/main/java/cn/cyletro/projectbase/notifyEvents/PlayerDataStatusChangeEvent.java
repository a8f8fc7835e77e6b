/*
 * Event carrying an integer parse status; the constructor does not check it, so values other than
 * START and FINISHED pass through unchanged.
 */
package cn.cyletro.projectbase.notifyEvents;

/**
 * 解析播放数据的开始状态，完成状态
 */
public class PlayerDataStatusChangeEvent {
    /**
     *  服务检测到正在解析数据
     */
    public static final int START = 1;
    /**
     *  服务完成数据解析
     */
    public static final int FINISHED = 2;
    private int status;

    public PlayerDataStatusChangeEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
