/*
 * Acts as the single router for MIDI traffic between the app and the USB and Bluetooth MIDI
 * channel managers. The constructor registers one listener on both managers, and that listener
 * republishes received MIDI events and channel open/close changes on the default EventBus.
 * currentChannel is a bit mask of output targets. setCurrentChannel rejects a mask that names a
 * device which is not running, and the write methods send only to targets that are both selected
 * and running. BaseApplication calls init with a context before starting the USB manager.
 */
package cn.cyletro.projectbase.connection.device;

import android.content.Context;

import cn.cyletro.projectbase.connection.device.bluetoothnormal.BluetoothChannelManagerImpl;
import cn.cyletro.projectbase.connection.device.bluetoothnormal.IBluetoothChannelManager;
import cn.cyletro.projectbase.connection.device.usb.UsbMidiChannelManager;
import cn.cyletro.projectbase.data.MIDIEvent;
import cn.cyletro.projectbase.notifyEvents.MidiDeviceChannelChangeEvent;
import cn.cyletro.projectbase.notifyEvents.MidiDeviceMountChangeEvent;
import cn.cyletro.projectbase.notifyEvents.MidiEventReceivedEvent;

import com.altevan.basekit.LogKit;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EPianoDeviceManager {
    public static String BLUETOOTH_NAME = "";
    public static String USB_NAME="";

    //设备ID
    public static final int DEVICE_ID_USB = 1;
    public static final int DEVICE_ID_BLUETOOTH = 2;
    /**
     * Channel values are bit flags that can be combined with OR: speaker 1, Bluetooth 2, USB 4,
     * none 0. For example, 6 selects both Bluetooth and USB.
     */
    public static final int CHANNEL_SPEAKER = 1;
    public static final int CHANNEL_BLUETOOTH = CHANNEL_SPEAKER << 1;
    public static final int CHANNEL_NONE = 0;
    public static final int CHANNEL_USB = CHANNEL_BLUETOOTH << 1;

    private EPianoDeviceManager() {
        // The listener field's initializer runs before this constructor body, so both managers
        // receive a non-null listener.
        getUsbMidiChannelManager().setMidiDeviceEventListener(midiDeviceEventListener);
        getBluetoothChannelManager().setMidiDeviceEventListener(midiDeviceEventListener);
    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * creates exactly one instance even when threads race.
     */
    private static class LazyHolder
    {
        private static final EPianoDeviceManager INSTANCE = new EPianoDeviceManager();
    }

    public static EPianoDeviceManager getInstance()
    {
        return LazyHolder.INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
        ((BluetoothChannelManagerImpl) BluetoothChannelManagerImpl.getInstance()).init(context);
    }

    private MidiDeviceEventListener midiDeviceEventListener = new MidiDeviceEventListener() {
        @Override
        public void onMidiEventReceived(int deviceId, MIDIEvent midiEvent) {
            // deviceId appears only in the log; the posted event carries just the MIDI event.
            LogKit.d(String.format("onMidiEventReceived deviceId:0x%02x, midiEvent:0x%s", deviceId, midiEvent.getPrintString()));
            EventBus.getDefault().post(new MidiEventReceivedEvent(midiEvent));
        }

        @Override
        public void onMidiChannelOpened(int channel) {
            LogKit.d("onMidiChannelOpened CHANNEL:" + channel);
            EventBus.getDefault().post(new MidiDeviceMountChangeEvent(channel, true));
        }

        @Override
        public void onMidiChannelClosed(int channel) {
            LogKit.d("onMidiChannelClosed CHANNEL:" + channel);
            EventBus.getDefault().post(new MidiDeviceMountChangeEvent(channel, false));
        }
    };

    public interface MidiDeviceEventListener {
        void onMidiEventReceived(int deviceId, MIDIEvent midiEvent);
        void onMidiChannelOpened(int channel);
        void onMidiChannelClosed(int channel);
    }

    /**
     * Starts at 0, which is CHANNEL_NONE, so the write methods send nothing until a channel is
     * set.
     */
    private int currentChannel;
    private Context context;

    public int getCurrentChannel() {
        return currentChannel;
    }

    public boolean hasMidiDevice(){
        return isBluetoothChannelRunning() || isUsbChannelRunning();
    }

    public boolean isBluetoothChannelRunning() {
        // Bluetooth counts as running only while the manager has a current device.
        return getBluetoothChannelManager().getCurrentDevice() != null;
    }

    public boolean isUsbChannelRunning() {
        return UsbMidiChannelManager.getInstance().isRunning();
    }

    public boolean setCurrentChannel(int currentChannel) {
        LogKit.v(String.format("setCurrentChannel:0x%X, currentValue:0x%X", currentChannel, this.currentChannel));

        // The speaker bit is never checked and is always accepted. For example, mask 6 while
        // Bluetooth is connected but USB is not running fails the USB check, returns false and
        // leaves the current value unchanged.
        if((currentChannel&CHANNEL_BLUETOOTH)>0 && !isBluetoothChannelRunning()) return false;
        if((currentChannel&CHANNEL_USB)>0 && !isUsbChannelRunning()) return false;

        // Returns true even when the value is unchanged, but posts a change event only when the
        // value differs.
        if (currentChannel != getCurrentChannel()) {
            this.currentChannel = currentChannel;
            EventBus.getDefault().post(new MidiDeviceChannelChangeEvent(currentChannel));
        }
        return true;
    }

    public void write(MIDIEvent midiEvent) {
        // Each selected and running device gets the event, so mask 6 writes to both. The speaker
        // bit causes no write here.
        if ((currentChannel&CHANNEL_USB) > 0 && isUsbChannelRunning()) {
            getUsbMidiChannelManager().write(midiEvent);
        }

        if ((currentChannel&CHANNEL_BLUETOOTH) > 0 && isBluetoothChannelRunning()) {
            getBluetoothChannelManager().write(midiEvent);
        }
    }

    public void write(List<MIDIEvent> midiEvents){
        // USB receives the events one at a time, while Bluetooth receives the whole list in a
        // single call.
        if ((currentChannel&CHANNEL_USB) > 0 && isUsbChannelRunning()) {
            for (MIDIEvent midiEvent : midiEvents) {
                getUsbMidiChannelManager().write(midiEvent);
            }
        }

        if ((currentChannel&CHANNEL_BLUETOOTH) > 0 && isBluetoothChannelRunning()) {
            getBluetoothChannelManager().write(midiEvents);
        }
    }

    public IBluetoothChannelManager getBluetoothChannelManager() {
        return BluetoothChannelManagerImpl.getInstance();
    }
    public UsbMidiChannelManager getUsbMidiChannelManager(){
        return UsbMidiChannelManager.getInstance();
    }
}
