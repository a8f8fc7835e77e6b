/*
 * Singleton that plays MIDI through a software synthesizer loaded with an SF2 sound bank. A sound
 * bank from assets or a file path must be loaded first. Each load replaces any earlier
 * synthesizer, sets full volume and gives every channel except 9 the first InstrumentHelper
 * instrument, so InstrumentHelper.init must already have run. Events then go to the synthesizer's
 * receiver: note events play on their own channel, while controller events are repeated to every
 * channel except 9.
 */
package cn.cyletro.projectbase.kernel.mididriver;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import cn.cyletro.projectbase.data.MIDIEvent;
import cn.cyletro.projectbase.data.PlayVolume;

import com.altevan.basekit.LogKit;
import com.sun.media.sound.SF2Soundbank;
import com.sun.media.sound.SoftSynthesizer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;

import jp.kshoji.javax.sound.midi.InvalidMidiDataException;
import jp.kshoji.javax.sound.midi.ShortMessage;

/**
 * midi播放器，用于SF2播放<br>
 *
 */

public class MidiDriver {

    private final static String TAG = "MidiDriver";

    private static class LazyHolder {
        private static final MidiDriver INSTANCE = new MidiDriver();
    }

    /**
     * Marks an asset name as loaded unless loadSF2Stream hit an IOException; names are only ever
     * stored as true.
     */
    Map<String, Boolean> loadedMap = new HashMap<String, Boolean>();
    private MidiDriver() {
    }

    public static MidiDriver getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * Channel 9 is the General MIDI percussion channel; it is skipped by program changes and by
     * the controller fan-out.
     */
    public final static int MIDI_PERCUSSION_CHANNEL=9;
    public final static int MIDI_CHANNEL_COUNT=16;

    private SoftSynthesizer synth;
    private Receiver recv;
    private boolean lastLoadFailed;

    public void loadAssetsSF2(Context context,String sf2File){
        // A reload is skipped only after a successful earlier load of the same asset.
        if(loadedMap.containsKey(sf2File)){
            if(loadedMap.get(sf2File)){
                return;
            }
        }

        try {
            AssetManager assetManager = context.getAssets();
            InputStream is = assetManager.open(sf2File);
            // The stream is closed whether or not loading worked; an IOException from open or
            // close is printed and nothing is recorded.
            try {
                loadSF2Stream(is);
            } finally {
                is.close();
            }
            if (!lastLoadFailed) {
                loadedMap.put(sf2File,true);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does not use loadedMap, so the file is reloaded on every call.
     */
    public void loadSf2(String path){

        try {
            FileInputStream fileInputStream = new FileInputStream(path);
            try {
                loadSF2Stream(fileInputStream);
            } finally {
                fileInputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    public void loadSF2Stream(InputStream is){
        // Cleared first so the flag describes only this load.
        lastLoadFailed = false;
        try {
            // The bank is parsed before the synthesizer is touched, so a bank that fails to parse
            // leaves the current synthesizer and receiver working.
            SF2Soundbank sf2 = new SF2Soundbank(is);
            if(synth==null) {
                synth = new SoftSynthesizer();
            }else {
                synth.close();
                synth = new SoftSynthesizer();
            }
            synth.open();
            synth.loadAllInstruments(sf2);
            recv = synth.getReceiver();
            // setVolume sends through recv, so it must come after getReceiver.
            setVolume(PlayVolume.MAX);
            // The catalogue must be non-empty, or get(0) throws.
            String instrumentsType =
                    InstrumentHelper.getInstance().getSupportInstrumentType().get(0);

            Instrument instrument =
                    InstrumentHelper.getInstance().getSupportInstrumentListByTypeName(instrumentsType).get(0);

            initChannelsInstrument(instrument.getCode());

        } catch (IOException e) {
            lastLoadFailed = true;
            e.printStackTrace();
        } catch (MidiUnavailableException e) {
            e.printStackTrace();
        }
    }

    public void play(MIDIEvent midiEvent) {
        // Only three-byte events play, and other status types are ignored; a controller event goes
        // to every channel except 9, whatever its own channel.
        if (midiEvent != null && midiEvent.getBytes().length == 3) {
            if (midiEvent.getEventType() == 0x90 || midiEvent.getEventType() == 0x80) {
                play(midiEvent.getEventType(), midiEvent.getChannel(), midiEvent.getKey(), midiEvent.getVelocity());
            } else if(midiEvent.getEventType() == 0xB0){
                for (int i = 0; i < MIDI_CHANNEL_COUNT; i++) {

                    if (i == MIDI_PERCUSSION_CHANNEL) {
                        continue;
                    }
                    play(midiEvent.getEventType(), i, midiEvent.getKey(), midiEvent.getVelocity());
                }
            }
        }
    }

    public void play(List<MIDIEvent> lists) {

        for (MIDIEvent list : lists) {
            play(list);
            LogKit.i( "---midiDriver : " + list.getPrintString());
        }
    }

    public void play(int type, int channel, int key, int velocity) {
        ShortMessage msg = new ShortMessage();
        try {
            // setMessage throws InvalidMidiDataException for out-of-range values; the exception is
            // printed and the message is dropped.
            msg.setMessage(type, channel, key, velocity);
            play(msg);
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    public void play(int midiType, int key, int velocity) {
        // Splits a status byte; for example, 0x91 plays a note-on on channel 1.
        play((midiType & 0xF0), (midiType & 0x0F), key, velocity);
    }

    public void play(ShortMessage msg) {

        if (recv == null)
        {
            Log.e(TAG, "Receiver is null");
            return;
        }

        // A timestamp of -1 asks the receiver to handle the message immediately.
        recv.send(msg, -1);
    }

    public void close() {
        try {
            if (recv != null) {
                recv.close();
            }

            if (synth != null && synth.isOpen()) {
                synth.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //volume 0_127
    public void setVolume(int volume) {

        // Sent to all 16 channels, including 9, and it needs recv to be set; a volume outside
        // 0..127 stops the loop at the first channel.
        for (int i = 0; i < MIDI_CHANNEL_COUNT; i++) {
            try {
                ShortMessage msg = new ShortMessage();
                msg.setMessage(ShortMessage.CONTROL_CHANGE, i,
                        MIDIEvent.CONTROL_CHANGE_VOLUME, volume);
                recv.send(msg, -1);
            } catch (InvalidMidiDataException e) {
                e.printStackTrace();
                break;
            }
        }
    }

    public void reset() {

        for (int i = 0; i < MIDI_CHANNEL_COUNT; i++) {
            try {
                ShortMessage msg = new ShortMessage();
                msg.setMessage(ShortMessage.CONTROL_CHANGE, i,
                        0x7B, 0);
                recv.send(msg, -1);
            } catch (InvalidMidiDataException e) {
                e.printStackTrace();
                break;
            }

        }

    }

    private void initChannelsInstrument(int code) {
        for (int i = 0; i < MIDI_CHANNEL_COUNT; i++) {
            if (i == MIDI_PERCUSSION_CHANNEL) {
                continue;
            }
            // Changes the synthesizer channel directly rather than through the receiver.
            synth.getChannels()[i].programChange(code);
        }
    }

    public void setInstrument(int channelID, int programID) {
        // Does nothing for channel 9 or before a sound bank is loaded.
        if(channelID != MIDI_PERCUSSION_CHANNEL && synth!=null) {
            synth.getChannels()[channelID].programChange(programID);
        }
    }

    public void setInstruments(int[] programs) {
        // The array length is not checked, and each index is used as the channel number.
        for(int i=0;i<programs.length;i++) {
            setInstrument(i, programs[i]);
        }
    }
}
