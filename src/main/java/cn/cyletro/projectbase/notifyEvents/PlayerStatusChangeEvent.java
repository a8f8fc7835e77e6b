package cn.cyletro.projectbase.notifyEvents;

/**
 * Player state: 1 prepared / back at the start, 2 started or resumed, 3 paused, 4 stopped,
 * 5 completed, 6 error.
 */
public class PlayerStatusChangeEvent {
    private int status;

    public PlayerStatusChangeEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
