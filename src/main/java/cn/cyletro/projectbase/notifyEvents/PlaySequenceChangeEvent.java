/*
 * Event carrying one integer play sequence value, set in the constructor and returned by
 * getSequence.
 */
package cn.cyletro.projectbase.notifyEvents;

public class PlaySequenceChangeEvent {
    private int sequence;

    public PlaySequenceChangeEvent(int sequence) {
        this.sequence = sequence;
    }

    public int getSequence() {
        return sequence;
    }
}
