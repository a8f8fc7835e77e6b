package cn.cyletro.projectbase.notifyEvents;

/**
 * Position of the current music in the play list, and the list's length.
 */
public class PlayerFileIndexChangeEvent {
    private int idx;
    private int count;

    public PlayerFileIndexChangeEvent(int idx, int count) {
        this.idx = idx;
        this.count = count;
    }

    public int getIdx() {
        return idx;
    }

    public int getCount() {
        return count;
    }
}
