/*
 * Singleton that watches USB for MIDI devices through the USB MIDI driver's connection watcher and
 * bridges them to an EPianoDeviceManager listener. start registers the attach and detach
 * callbacks. The first input device to attach gets this object as its event listener, and the
 * first output device is kept for sending. Incoming Note On and Note Off messages are rebuilt as
 * MIDIEvent objects and forwarded with the value 1. Other message kinds are only logged or
 * ignored, and write sends only Note On and Note Off. stop ends watching and forgets both devices.
 */
package cn.cyletro.projectbase.connection.device.usb;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import cn.cyletro.projectbase.connection.device.EPianoDeviceManager;
import cn.cyletro.projectbase.data.MIDIEvent;

import com.altevan.basekit.LogKit;

import jp.kshoji.driver.midi.device.MidiDeviceConnectionWatcher;
import jp.kshoji.driver.midi.device.MidiInputDevice;
import jp.kshoji.driver.midi.device.MidiOutputDevice;
import jp.kshoji.driver.midi.listener.OnMidiDeviceAttachedListener;
import jp.kshoji.driver.midi.listener.OnMidiDeviceDetachedListener;
import jp.kshoji.driver.midi.listener.OnMidiInputEventListener;

public class UsbMidiChannelManager implements OnMidiInputEventListener {

    /**
     * MIDI input device.
     */
    @Nullable
    private MidiInputDevice midiInputDevice = null;
    /**
     * MIDI output device.
     */
    @Nullable
    private MidiOutputDevice midiOutputDevice = null;

    // connect/disconnect callback
    private OnMidiDeviceAttachedListener deviceAttachedListener = null;
    private OnMidiDeviceDetachedListener deviceDetachedListener = null;
    /**
     * Null until start finds the USB service, and again after stop; getMidiOutputDevice skips its
     * device check while it is null.
     */
    private MidiDeviceConnectionWatcher deviceConnectionWatcher = null;
    /**
     * Receives channel open/close and note events; while it is null, those notifications are
     * skipped.
     */
    private EPianoDeviceManager.MidiDeviceEventListener midiDeviceEventListener = null;

    /**
     * Use SystemService to watch USB MIDI device attach/detach
     */
    public void start(Context mContext) {
        LogKit.v("Usb manager start");
        // The service and the watcher get the application context, while the passed context is
        // used only for the Toast. If the USB service is missing, no watcher is created, so no
        // device attaches until start runs again with the service available.
        UsbManager usbManager = (UsbManager) mContext.getApplicationContext().getSystemService(Context.USB_SERVICE);
        deviceAttachedListener = new OnMidiDeviceAttachedListenerImpl();
        deviceDetachedListener = new OnMidiDeviceDetachedListenerImpl();
        if (usbManager != null) {
            deviceConnectionWatcher = new MidiDeviceConnectionWatcher(mContext.getApplicationContext(), usbManager, deviceAttachedListener, deviceDetachedListener);
        } else {
            Toast.makeText(mContext, "USB服务不可用", Toast.LENGTH_SHORT).show();
        }
    }

    public void stop() {
        LogKit.v("Usb manager reset");
        // stop watching device connections
        if (deviceConnectionWatcher != null) {
            deviceConnectionWatcher.stop();
        }
        // With both device references dropped, isRunning returns false and write sends nothing
        // until devices attach after a new start.
        deviceConnectionWatcher = null;
        midiInputDevice = null;
        midiOutputDevice = null;
    }

    public boolean isRunning() {
        // True only when both an input and an output device are held; a device that offers only
        // one direction reports false.
        return midiInputDevice != null && midiOutputDevice != null;
    }

    /**
     * Suspends the MIDI input/output devices.
     */
    protected final void suspendMidiDevices() {
        // Each direction is handled on its own, so an absent device is skipped; resumeMidiDevices
        // mirrors this.
        if (midiInputDevice != null) {
            midiInputDevice.suspend();
        }
        if (midiOutputDevice != null) {
            midiOutputDevice.suspend();
        }
    }

    /**
     * Resumes the MIDI input/output devices.
     */
    protected final void resumeMidiDevices() {
        if (midiInputDevice != null) {
            midiInputDevice.resume();
        }
        if (midiOutputDevice != null) {
            midiOutputDevice.resume();
        }
    }

    /**
     * Callback for USB MIDI device attachment
     */
    final class OnMidiDeviceAttachedListenerImpl implements OnMidiDeviceAttachedListener {
        @Override
        public void onDeviceAttached(@NonNull UsbDevice usbDevice) {
            LogKit.v("USB MIDI Device " + usbDevice.getDeviceName() + " has been attached.");
            if (midiDeviceEventListener != null) {
                // Reports the channel as opened with the value 1, the same value used on detach
                // and with received note events.
                midiDeviceEventListener.onMidiChannelOpened(1);
            }
        }

        @Override
        public void onMidiInputDeviceAttached(@NonNull final MidiInputDevice midiInputDevice) {
            LogKit.v("USB MIDI Input Device has been attached.");
            // Only the first input device is adopted; while one is held, later ones get no
            // listener and their notes are not delivered. Registering this object routes the
            // device's notes to onMidiNoteOn and onMidiNoteOff below.
            if (UsbMidiChannelManager.this.midiInputDevice == null) {
                UsbMidiChannelManager.this.midiInputDevice = midiInputDevice;
                LogKit.v("midiInputDevice setMidiEventListener");
                UsbMidiChannelManager.this.midiInputDevice.setMidiEventListener(UsbMidiChannelManager.this);
            }
        }

        @Override
        public void onMidiOutputDeviceAttached(@NonNull final MidiOutputDevice midiOutputDevice) {
            LogKit.v("USB MIDI Output Device has been attached.");
            // Only the first output device is kept, and write always sends to it.
            if (UsbMidiChannelManager.this.midiOutputDevice == null) {
                UsbMidiChannelManager.this.midiOutputDevice = midiOutputDevice;
            }
        }
    }

    /**
     * Clears a held device only when the detached one is that same instance, so detaching a
     * second, unused device leaves the active one in place.
     */
    final class OnMidiDeviceDetachedListenerImpl implements OnMidiDeviceDetachedListener {
        @Override
        public void onDeviceDetached(@NonNull UsbDevice usbDevice) {
            LogKit.v("USB MIDI Device " + usbDevice.getDeviceName() + " has been detached.");
            // Closed is reported with 1 for any detached USB MIDI device, even one that was never
            // adopted.
            if (midiDeviceEventListener != null) {
                midiDeviceEventListener.onMidiChannelClosed(1);
            }
        }

        @Override
        public void onMidiInputDeviceDetached(@NonNull MidiInputDevice midiInputDevice) {
            LogKit.v("USB MIDI Input Device has been detached.");
            if (UsbMidiChannelManager.this.midiInputDevice != null) {
                if (UsbMidiChannelManager.this.midiInputDevice == midiInputDevice) {
                    UsbMidiChannelManager.this.midiInputDevice = null;
                }
            }
            // The listener is removed from every detached input device, adopted or not.
            midiInputDevice.setMidiEventListener(null);
        }

        @Override
        public void onMidiOutputDeviceDetached(@NonNull MidiOutputDevice midiInputDevice) {
            LogKit.v("USB MIDI Output Device has been detached.");
            if (UsbMidiChannelManager.this.midiOutputDevice != null) {
                if (UsbMidiChannelManager.this.midiOutputDevice == midiInputDevice) {
                    UsbMidiChannelManager.this.midiOutputDevice = null;
                }
            }
        }
    }

    /**
     * Callbacks read this field when each event arrives, so it may be set before or after start.
     */
    public void setMidiDeviceEventListener(EPianoDeviceManager.MidiDeviceEventListener midiDeviceEventListener) {
        this.midiDeviceEventListener = midiDeviceEventListener;
    }

    /**
     * Only types 144 and 128 are sent, on cable 0 with the event's channel, key and velocity; any
     * other type, or any event while no output device is held, is dropped. For example a Note On
     * with channel c, key 60 and velocity 100 becomes sendMidiNoteOn(0, c, 60, 100).
     */
    public void write(MIDIEvent mEvent) {
        if (mEvent.getEventType() == 144) {
            MidiOutputDevice outputDevice = getMidiOutputDevice();
            if (outputDevice != null) {
                outputDevice.sendMidiNoteOn(0, mEvent.getChannel(), mEvent.getKey(), mEvent.getVelocity());
            }
        } else if (mEvent.getEventType() == 128) {
            MidiOutputDevice outputDevice = getMidiOutputDevice();
            if (outputDevice != null) {
                outputDevice.sendMidiNoteOff(0, mEvent.getChannel(), mEvent.getKey(), mEvent.getVelocity());
            }
        }
    }

    /**
     * Obtains the MIDI OUT device.
     *
     * @return the MIDI OUT device
     */
    @Nullable
    private final MidiOutputDevice getMidiOutputDevice() {
        // Asks the watcher to check connected devices before the field is read; the field can
        // still be null afterward, and write then sends nothing.
        if (deviceConnectionWatcher != null) {
            deviceConnectionWatcher.checkConnectedDevicesImmediately();
        }
        return midiOutputDevice;
    }

    @Override
    public void onMidiNoteOff(@NonNull MidiInputDevice sender, int cable, int channel, int note, int velocity) {
        LogKit.v(String.format("onMidiNoteOff cable:0x%02x, channel:0x%02x, note:0x%02x, velocity:0x%02x",
                cable, channel, note, velocity));
        if (midiDeviceEventListener != null) {
            // Rebuilds the three MIDI bytes: channel 2 gives status 0x80 | 2 = 0x82, and note and
            // velocity are narrowed to bytes.
            MIDIEvent mEvent = new MIDIEvent((byte) (0x80 | channel), (byte)note, (byte) velocity);
            midiDeviceEventListener.onMidiEventReceived(1, mEvent);
        }
    }

    @Override
    public void onMidiNoteOn(@NonNull MidiInputDevice sender, int cable, int channel, int note, int velocity) {
        LogKit.v(String.format("onMidiNoteOn cable:0x%02x, channel:0x%02x, note:0x%02x, velocity:0x%02x",
                cable, channel, note, velocity));
        if (midiDeviceEventListener != null) {
            // Built like Note Off but with status 0x90 | channel; a velocity of 0 is forwarded
            // unchanged as a Note On, unlike the Bluetooth reader, which turns it into Note Off.
            MIDIEvent mEvent = new MIDIEvent((byte) (0x90 | channel), (byte)note, (byte) velocity);
            midiDeviceEventListener.onMidiEventReceived(1, mEvent);
        }
    }

    /**
     * The remaining input callbacks only log or do nothing, so control changes, program changes,
     * pitch wheel, SysEx and system real-time messages from USB never reach
     * midiDeviceEventListener.
     */
    @Override
    public void onMidiMiscellaneousFunctionCodes(@NonNull MidiInputDevice sender, int cable, int byte1, int byte2, int byte3) {
    }

    @Override
    public void onMidiCableEvents(@NonNull MidiInputDevice sender, int cable, int byte1, int byte2, int byte3) {
        LogKit.v("onMidiCableEvents");

    }

    @Override
    public void onMidiSystemCommonMessage(@NonNull MidiInputDevice sender, int cable, byte[] bytes) {
        LogKit.v("onMidiSystemCommonMessage");
    }

    @Override
    public void onMidiSystemExclusive(@NonNull MidiInputDevice sender, int cable, byte[] systemExclusive) {
        LogKit.v("onMidiSystemExclusive");
    }

    @Override
    public void onMidiNRPNReceived(@NonNull MidiInputDevice sender, int cable, int channel, int function, int value) {}

    @Override
    public void onMidiNRPNReceived(@NonNull MidiInputDevice sender, int cable, int channel, int function, int p2, int p3) {}

    @Override
    public void onMidiRPNReceived(@NonNull MidiInputDevice sender, int cable, int channel, int function, int value) {}

    @Override
    public void onMidiRPNReceived(@NonNull MidiInputDevice sender, int cable, int channel, int function, int p2, int p3) {}

    @Override
    public void onMidiPolyphonicAftertouch(@NonNull MidiInputDevice sender, int cable, int channel, int note, int pressure) {
        LogKit.v("onMidiPolyphonicAftertouch");
    }

    @Override
    public void onMidiControlChange(@NonNull MidiInputDevice sender, int cable, int channel, int function, int value) {
        LogKit.v("onMidiControlChange");
    }

    @Override
    public void onMidiProgramChange(@NonNull MidiInputDevice sender, int cable, int channel, int program) {
        LogKit.v("onMidiProgramChange");
    }

    @Override
    public void onMidiChannelAftertouch(@NonNull MidiInputDevice sender, int cable, int channel, int pressure) {
        LogKit.v("onMidiChannelAftertouch");
    }

    @Override
    public void onMidiPitchWheel(@NonNull MidiInputDevice sender, int cable, int channel, int amount) {
        LogKit.v("onMidiPitchWheel");
    }

    @Override
    public void onMidiSingleByte(@NonNull MidiInputDevice sender, int cable, int byte1) {
        LogKit.v("onMidiSingleByte");
    }

    @Override
    public void onMidiTimeCodeQuarterFrame(@NonNull MidiInputDevice sender, int cable, int timing) {
        LogKit.v("onMidiTimeCodeQuarterFrame");
    }

    @Override
    public void onMidiSongSelect(@NonNull MidiInputDevice sender, int cable, int song) {
        LogKit.v("onMidiSongSelect");
    }

    @Override
    public void onMidiSongPositionPointer(@NonNull MidiInputDevice sender, int cable, int position) {
        LogKit.v("onMidiSongPositionPointer");
    }

    @Override
    public void onMidiTuneRequest(@NonNull MidiInputDevice sender, int cable) {
        LogKit.v("onMidiTuneRequest");
    }

    @Override
    public void onMidiTimingClock(@NonNull MidiInputDevice sender, int cable) {
        LogKit.v("onMidiTimingClock");
    }

    @Override
    public void onMidiStart(@NonNull MidiInputDevice sender, int cable) {
        LogKit.v("onMidiStart");
    }

    @Override
    public void onMidiContinue(@NonNull MidiInputDevice sender, int cable) {
        LogKit.v("onMidiContinue");
    }

    @Override
    public void onMidiStop(@NonNull MidiInputDevice sender, int cable) {
        LogKit.v("onMidiStop");
    }

    @Override
    public void onMidiActiveSensing(@NonNull MidiInputDevice sender, int cable) {
        LogKit.v("onMidiActiveSensing");
    }

    @Override
    public void onMidiReset(@NonNull MidiInputDevice sender, int cable) {
        LogKit.v("onMidiReset");
    }

    /**
     * INSTANCE is created when getInstance first loads LazyHolder, and JVM class initialization
     * makes that happen once even with concurrent callers.
     */
    private static class LazyHolder {
        private static final UsbMidiChannelManager INSTANCE = new UsbMidiChannelManager();
    }
    /**
     * The private constructor leaves getInstance as the only way to get the manager, so all
     * callers share one watcher and one pair of devices.
     */
    private UsbMidiChannelManager(){}
    public static UsbMidiChannelManager getInstance() {
        return LazyHolder.INSTANCE;
    }
}
