/*
 * Plays metronome clicks as note-on/note-off pairs, either written to a connected MIDI device or
 * played through the local MidiDriver. A playback loop calls play(startTick, currentTick) for each
 * span of ticks. When a beat boundary falls inside that span, the beat index goes to play(int),
 * which ignores repeats and plays the accented tone on the first beat of each bar of beat beats.
 * beat must be non-zero while the metronome is on, because the index is taken modulo beat.
 */
package cn.cyletro.projectbase.managers;

import cn.cyletro.projectbase.connection.device.EPianoDeviceManager;
import cn.cyletro.projectbase.data.MIDIEvent;
import cn.cyletro.projectbase.kernel.mididriver.MidiDriver;
import cn.cyletro.projectbase.kernel.model.EPianoMidiInfo;

import com.altevan.basekit.LogKit;

public class MetronomeManager {
    public static final int METRONOME_TONE_CLICK = 33;
    public static final int METRONOME_TONE_CLICK_BELL = 34;
    public static final int METRONOME_VOLUME = 120;
    public static final int NOTE_ON = 0x99;
    public static final int NOTE_OFF = 0x89;
    private boolean metronomeOn = false;
    protected EPianoDeviceManager deviceManager = EPianoDeviceManager.getInstance();
    protected MidiDriver midiDriver = MidiDriver.getInstance();
    private int beat;
    /**
     * Ticks before this value produce no click. It stays 0 until setFirstNoteOnTick is called.
     */
    private long firstNoteOnTick;

    private static class LazyHolder {
        private static final MetronomeManager INSTANCE = new MetronomeManager();
    }

    public static MetronomeManager getInstance() {
        return MetronomeManager.LazyHolder.INSTANCE;
    }


    /**
     * beatTick is the last multiple of TICKS_PER_BEAT at or below currentTick. With 480 ticks,
     * startTick 900 and currentTick 1000, beatTick is 960, which lies in [900, 1000), so play(2)
     * runs. If currentTick is exactly 960, beatTick is not below it and nothing plays; the next
     * span, starting at 960, picks that beat up.
     */
    public void play(long startTick, long currentTick) {
        if (currentTick < firstNoteOnTick) {
            return;
        }

        // 480 ticks per beat
        long beatTick = currentTick / EPianoMidiInfo.TICKS_PER_BEAT * EPianoMidiInfo.TICKS_PER_BEAT;
        if (beatTick >= startTick && beatTick < currentTick) {
            play((int) currentTick / EPianoMidiInfo.TICKS_PER_BEAT);
        }

    }

    public void setFirstNoteOnTick(long firstNoteOnTick) {
        this.firstNoteOnTick = firstNoteOnTick;
    }

    /**
     * Starts at -1 so that the first beat index, 0 or more, always passes the repeat check.
     * Several tick spans inside one beat then click only once.
     */
    int oldPosition = -1;

    public void play(int position) {
        if (oldPosition == position) {
            return;
        }
        oldPosition = position;
        LogKit.d("metronome play position:" + position +",beat = " +beat);
        if (metronomeOn) {
            // The device path is taken only when a MIDI device is present and its current channel
            // is not 0; otherwise the local driver plays the click.
            if (deviceManager.hasMidiDevice()&&deviceManager.getCurrentChannel()!=0) {

                // The bell tone marks positions divisible by beat. With beat 4, positions 0, 4 and
                // 8 ring the bell and the others play the plain click.
                if (position % beat == 0) {
                    deviceManager.write(new MIDIEvent(NOTE_ON,METRONOME_TONE_CLICK_BELL,METRONOME_VOLUME));
                    deviceManager.write(new MIDIEvent(NOTE_OFF,METRONOME_TONE_CLICK_BELL,METRONOME_VOLUME));
                } else {
                    deviceManager.write(new MIDIEvent(NOTE_ON,METRONOME_TONE_CLICK,METRONOME_VOLUME));
                    deviceManager.write(new MIDIEvent(NOTE_OFF,METRONOME_TONE_CLICK,METRONOME_VOLUME));
                }
            } else {

                if (position % beat == 0) {
                    midiDriver.play(NOTE_ON,METRONOME_TONE_CLICK_BELL,METRONOME_VOLUME);
                    midiDriver.play(NOTE_OFF,METRONOME_TONE_CLICK_BELL,METRONOME_VOLUME);
                } else {
                    midiDriver.play(NOTE_ON,METRONOME_TONE_CLICK,METRONOME_VOLUME);
                    midiDriver.play(NOTE_OFF,METRONOME_TONE_CLICK,METRONOME_VOLUME);
                }
            }
        }

    }


    public int getBeat() {
        return beat;
    }

    public void setBeat(int beat) {
        this.beat = beat;
    }

    public void setMetronomeOn(boolean metronomeOn) {
        this.metronomeOn = metronomeOn;

    }

    public boolean isMetronomeOn() {
        return metronomeOn;
    }
}
