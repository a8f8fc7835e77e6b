/*
 * Plain data holder for a score: time-signature fields, a list of note events and a list of tempo
 * changes, each placed by tick, with no behaviour of its own.
 */
package cn.cyletro.projectbase.kernel.model;

import java.util.List;

public class EPianoMidiInfo {
    public static final int TICKS_PER_BEAT = 480;
    public int ver;
    public int beats;
    public int beatsUnit;
    public List<Event> events;
    public List<Tempo> tempos;

    /**
     * Event and Tempo are non-static inner classes, so creating one directly needs an enclosing
     * EPianoMidiInfo instance.
     */
    public class Event {
        public String id;
        public int measure;
        public int staff;

        public int tick;
        public int note;
        public int duration;
        public int finger;

        public List<Integer> event;
    }

    public class Tempo {
        public int tick;
        public long tempo;
    }
}
