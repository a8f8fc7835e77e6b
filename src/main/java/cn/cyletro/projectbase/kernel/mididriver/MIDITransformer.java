/*
 * Converts guide commands into MIDI events: it remaps note channels by hand, rewrites program
 * changes, and spreads volume and controller-100 changes across channels. Each channel has a
 * current program and a changed flag. setInstrument records an override and also sends it to the
 * shared MidiDriver, while restoreInstrument resets a channel from the static default table.
 * transform then puts the overriding program into the score's program-change events. The default
 * table is static, so each construction rewrites it for every instance.
 */
package cn.cyletro.projectbase.kernel.mididriver;

import cn.cyletro.projectbase.data.MIDIEvent;
import cn.cyletro.projectbase.kernel.Command;
import cn.cyletro.projectbase.managers.PlayVolumeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * MIDI类，用于将课件指引命令（{@link Command}）转化成MIDI事件{@link MIDIEvent}。
 */
public class MIDITransformer {
    public final static int HAND_RIGHT_CHANNEL = 0;
    /**
     * (0 + 1) % 2 evaluates to 1, so the left hand always uses the channel after the right hand.
     */
    public final static int HAND_LEFT_CHANNEL = (HAND_RIGHT_CHANNEL + 1) % 2;

    public static final int MIDI_PERCUSSION_DEFAULT = 1;
    public static final int MIDI_CHANNEL_COUNT = 16;

    /**
     * Shared by all instances; every constructor call overwrites it, and restoreInstrument copies
     * from it.
     */
    public static final int[] MIDI_DEFAULT_INSTRUMENT = new int[MIDI_CHANNEL_COUNT];

    private MidiDriver midiDriver = MidiDriver.getInstance();

    /**
     * Indexed by channel 0..15, together with channelChanged.
     */
    public int[] curInstruments = new int[MIDI_CHANNEL_COUNT];
    public boolean[] channelChanged = new boolean[MIDI_CHANNEL_COUNT];

    public MIDITransformer(int[] instruments) {
        // A missing array, or one whose length is not 16, sets every default to 1.
        if (instruments == null || instruments.length != MIDI_CHANNEL_COUNT) {
            for (int i = 0; i < MIDI_CHANNEL_COUNT; i++) {
                MIDI_DEFAULT_INSTRUMENT[i] = MIDI_PERCUSSION_DEFAULT;
            }
        } else {
            for (int i = 0; i < instruments.length; i++) {
                MIDI_DEFAULT_INSTRUMENT[i] = instruments[i];
            }
        }

        try {
            // Resets every channel to the defaults just written and clears all changed flags;
            // nothing is sent to the driver here.
            restoreInstruments();
        } catch (MIDIException e) {
            e.printStackTrace();
        }
    }

    public MIDITransformer() {
        this(null);
    }

    public void setInstrument(int channelID, int programID) throws MIDIException {
        if(channelID < 0 || channelID >0x0F)
            throw new MIDIException("channel out of range: " + channelID);
        if(programID < 0 || programID > 0x7F)
            throw new MIDIException("instrument out of range: " + programID);

        // This compares only with the previous program. Setting the same program again keeps the
        // flag as it was.
        channelChanged[channelID] |= programID!=curInstruments[channelID];
        curInstruments[channelID] = programID;

        // Sent at once; the driver ignores channel 9 and does nothing before a sound bank is
        // loaded.
        midiDriver.setInstrument(channelID, programID);
    }

    /**
     * Needs exactly 16 programs; the first out-of-range program throws, and the channels before it
     * stay set.
     */
    public void setInstruments(int programIDs[]) throws MIDIException {
        if(programIDs == null || programIDs.length != 16)
            throw new MIDIException("instruments out of range: " + (programIDs==null?null:programIDs.length));
        for(int i=0;i<programIDs.length;i++) {
            setInstrument(i, programIDs[i]);
        }
    }

    public void restoreInstruments() throws MIDIException {
        for(int i=0;i<channelChanged.length;i++)
            restoreInstrument(i);
    }

    /**
     * Does not notify the driver, so the synthesizer keeps its last program until a program-change
     * event is played.
     */
    public void restoreInstrument(int channelID) throws MIDIException {
        if(channelID < 0 || channelID >0x0F)
            throw new MIDIException("channel out of range: " + channelID);

        this.channelChanged[channelID] = false;
        curInstruments[channelID] = MIDI_DEFAULT_INSTRUMENT[channelID];
    }

    /**
     * @param cmd MIDI命令
     * @param mute true 表示将NOTE_ON/NOTE_OFF的力度固定为1
     * @param channelIndependent true 表示按左右手将音符分配到不同通道
     *
     * @return 返回MIDI事件列表，无法转换时返回null
     */
    public List<MIDIEvent> transform(Command cmd, boolean mute, boolean channelIndependent) {
        List<MIDIEvent> transformedEvents = null;
        // Masking drops the channel nibble; for example, 0x93 becomes 0x90, a note-on.
        if((cmd.mCommand&0xF0)==0x90 || (cmd.mCommand&0xF0)==0x80) {
            // transform
            transformedEvents = new ArrayList<>();
            if( channelIndependent ) {
                // Only right-hand and left-hand commands are remapped, and the command object
                // itself is modified, so the caller sees the new channel.
                if(cmd.handType==Command.HAND_TYPE_RIGHT)
                    cmd.mChannel = HAND_RIGHT_CHANNEL; // 转化成0
                if(cmd.handType==Command.HAND_TYPE_LEFT)
                    cmd.mChannel = HAND_LEFT_CHANNEL; // 转化成1
            }

            // Example: a note-on for the left hand gives 0x90 | 1 = 0x91.
            int event = (cmd.mCommand&0xF0)|(cmd.mChannel&0x0F);
            // Velocity 1 rather than 0 keeps a NOTE_ON from being read as NOTE_OFF, since MIDI
            // treats a zero-velocity note-on as a note-off.
            transformedEvents.add(new MIDIEvent(event, cmd.mValue1, mute?1:cmd.mValue2));

        } else if((cmd.mCommand&0xF0)==0xC0) {
            transformedEvents = new ArrayList<>();

            // mChannel indexes the arrays directly, so it must be 0..15 here.
            int channel = cmd.mChannel;
            int event = (cmd.mCommand&0xF0)|(cmd.mChannel&0x0F);

            transformedEvents.add(new MIDIEvent(event,
                    channelChanged[channel]?curInstruments[channel]:cmd.mValue1, cmd.mValue2));

        } else if((cmd.mCommand&0xF0)==0xB0) {
            // 控制变化：7为音量
            if((cmd.mValue1&0xFF) == MIDIEvent.CONTROL_CHANGE_VOLUME) {
                transformedEvents = new ArrayList<>();

                // The value is scaled by the tonic ratio and truncated (100 × 0.5 gives 50), then
                // sent to all 16 channels.
                int val = (int)(cmd.mValue2 * PlayVolumeManager.getInstance().getTonicRatio());
                for (int i = 0; i < MIDI_CHANNEL_COUNT; i++) {
                    int event = (cmd.mCommand & 0xF0) | (i & 0x0F);
                    transformedEvents.add(new MIDIEvent(event, cmd.mValue1, val));
                }

            } else if((cmd.mValue1&0xFF) == 100) {
                // 只发送给乐器属于第一类乐器的通道
                transformedEvents = new ArrayList<>();
                // Takes the type of the first catalogue instrument and treats its codes as one
                // range from first to last, for example 0..26; only channels whose current program
                // lies in that range get the event. InstrumentHelper.init must have run first.
                Instrument i1 = InstrumentHelper.getInstance().getSupportInstrumentList().get(0);
                List<Instrument> list = InstrumentHelper.getInstance()
                        .getSupportInstrumentListByTypeName(i1.getParent());
                int min = list.get(0).getCode();
                int max = list.get(list.size() - 1).getCode();
                for (int i = 0; i < MIDI_CHANNEL_COUNT; i++) {
                    int instru = curInstruments[i];
                    if (instru >= min && instru <= max) {
                        int event = (cmd.mCommand & 0xF0) | (i & 0x0F);
                        transformedEvents.add(new MIDIEvent(event, cmd.mValue1, cmd.mValue2));
                    }
                }

            }

        } else if((cmd.mCommand&0xF0)==0xC0) {
            transformedEvents = new ArrayList<>();
            int event = (cmd.mCommand&0xF0)|(cmd.mChannel&0x0F);
            MIDIEvent midiEvent = transform( event, cmd.mValue1, cmd.mValue2);
            transformedEvents.add(midiEvent);
        }

        // Null for status types not handled here, and for controllers other than 7 and 100.
        return transformedEvents;
    }

    public MIDIEvent transform(int eventType, int midiType, int value) {
        // The event and type are masked to one byte and the value to 7 bits; for example, 200
        // becomes 72.
        return transform((byte)(eventType&0xFF), (byte)(midiType&0xFF), (byte)(value&0x7F));
    }

    public MIDIEvent transform(byte eventType, byte midiType, byte value) {
        byte channel = (byte)(eventType&0x0F);

        // if channel changed, replace programChange event
        if( (eventType&0xF0) == 0xC0 && channelChanged[channel]) {
            return new MIDIEvent(eventType, (byte)(curInstruments[channel]&0xFF), value);
        } else {
            return new MIDIEvent(eventType, midiType, value);
        }
    }
}
