/*
 * Stand-in for the USB-MIDI-Driver (jp.kshoji.driver.midi), which is not served on Maven Central.
 * Watches the UsbManager for devices with a USB MIDI streaming interface (audio class, subclass 3)
 * that the app may open: it looks when it is made, whenever the system broadcasts a USB device
 * attach or detach, and on checkConnectedDevicesImmediately(). For each such device it opens the
 * bulk endpoints as MidiInputDevice / MidiOutputDevice and reports them; when the device leaves the
 * list it closes them and reports that. Devices the app has no permission for are skipped.
 */
package jp.kshoji.driver.midi.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.kshoji.driver.midi.listener.OnMidiDeviceAttachedListener;
import jp.kshoji.driver.midi.listener.OnMidiDeviceDetachedListener;

/**
 * Keeps a map of opened devices keyed by the UsbManager device name, and every scan runs under the
 * instance lock, so the receiver's broadcasts and direct calls do not interleave. A scan first
 * closes and reports each entry whose device is gone or has lost permission, then opens names not
 * yet in the map. Opening claims the MIDI streaming interfaces, wraps their bulk endpoints and
 * reports inputs, then outputs, then the device. Closing stops each wrapper, releases the
 * interfaces and closes the connection. A device with no usable endpoint is not remembered, so the
 * next scan tries it again. After stop(), scans do nothing and the watcher cannot be restarted.
 */
public final class MidiDeviceConnectionWatcher {

    private static final int USB_SUBCLASS_MIDISTREAMING = 3;

    private final Context context;
    private final UsbManager usbManager;
    private final OnMidiDeviceAttachedListener attachedListener;
    private final OnMidiDeviceDetachedListener detachedListener;
    private final Map<String, Opened> opened = new HashMap<>();
    private boolean stopped;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkConnectedDevicesImmediately();
        }
    };

    public MidiDeviceConnectionWatcher(@NonNull Context context, @NonNull UsbManager usbManager,
                                       @NonNull OnMidiDeviceAttachedListener attachedListener,
                                       @NonNull OnMidiDeviceDetachedListener detachedListener) {
        this.context = context;
        this.usbManager = usbManager;
        this.attachedListener = attachedListener;
        this.detachedListener = detachedListener;
        IntentFilter filter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        context.registerReceiver(receiver, filter);
        checkConnectedDevicesImmediately();
    }

    /**
     * Compares the UsbManager's device list with the devices opened so far, on the calling thread,
     * and reports what came and went.
     */
    public synchronized void checkConnectedDevicesImmediately() {
        if (stopped) {
            return;
        }
        Map<String, UsbDevice> devices = usbManager.getDeviceList();
        Iterator<Map.Entry<String, Opened>> it = opened.entrySet().iterator();
        while (it.hasNext()) {
            Opened o = it.next().getValue();
            UsbDevice now = devices == null ? null : devices.get(o.device.getDeviceName());
            if (now == null || !usbManager.hasPermission(now)) {
                it.remove();
                close(o, true);
            }
        }
        if (devices == null) {
            return;
        }
        for (UsbDevice device : devices.values()) {
            if (!opened.containsKey(device.getDeviceName()) && usbManager.hasPermission(device)) {
                open(device);
            }
        }
    }

    /**
     * Stops watching and closes the open devices without reporting them.
     */
    public synchronized void stop() {
        if (stopped) {
            return;
        }
        stopped = true;
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // not registered any more
        }
        for (Opened o : opened.values()) {
            close(o, false);
        }
        opened.clear();
    }

    private void open(UsbDevice device) {
        List<UsbInterface> interfaces = new ArrayList<>();
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface usbInterface = device.getInterface(i);
            if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_AUDIO
                    && usbInterface.getInterfaceSubclass() == USB_SUBCLASS_MIDISTREAMING) {
                interfaces.add(usbInterface);
            }
        }
        if (interfaces.isEmpty()) {
            return;
        }
        UsbDeviceConnection connection = usbManager.openDevice(device);
        if (connection == null) {
            return;
        }
        Opened o = new Opened(device, connection);
        for (UsbInterface usbInterface : interfaces) {
            if (!connection.claimInterface(usbInterface, true)) {
                continue;
            }
            o.interfaces.add(usbInterface);
            for (int e = 0; e < usbInterface.getEndpointCount(); e++) {
                UsbEndpoint endpoint = usbInterface.getEndpoint(e);
                if (endpoint.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) {
                    continue;
                }
                if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                    o.inputs.add(new MidiInputDevice(device, connection, endpoint));
                } else {
                    o.outputs.add(new MidiOutputDevice(device, connection, endpoint));
                }
            }
        }
        if (o.inputs.isEmpty() && o.outputs.isEmpty()) {
            close(o, false);
            return;
        }
        opened.put(device.getDeviceName(), o);
        for (MidiInputDevice input : o.inputs) {
            attachedListener.onMidiInputDeviceAttached(input);
        }
        for (MidiOutputDevice output : o.outputs) {
            attachedListener.onMidiOutputDeviceAttached(output);
        }
        attachedListener.onDeviceAttached(device);
    }

    private void close(Opened o, boolean report) {
        for (MidiInputDevice input : o.inputs) {
            input.stop();
            if (report) {
                detachedListener.onMidiInputDeviceDetached(input);
            }
        }
        for (MidiOutputDevice output : o.outputs) {
            output.stop();
            if (report) {
                detachedListener.onMidiOutputDeviceDetached(output);
            }
        }
        for (UsbInterface usbInterface : o.interfaces) {
            o.connection.releaseInterface(usbInterface);
        }
        o.connection.close();
        if (report) {
            detachedListener.onDeviceDetached(o.device);
        }
    }

    private static final class Opened {
        final UsbDevice device;
        final UsbDeviceConnection connection;
        final List<UsbInterface> interfaces = new ArrayList<>();
        final List<MidiInputDevice> inputs = new ArrayList<>();
        final List<MidiOutputDevice> outputs = new ArrayList<>();

        Opened(UsbDevice device, UsbDeviceConnection connection) {
            this.device = device;
            this.connection = connection;
        }
    }
}
