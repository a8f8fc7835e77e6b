package cn.fenvifen.presentation.remotecontrol;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the pianos found by the last search and the one the user picked.
 */
public class PianoDeviceManager {
    private static PianoDevice currentDevice;
    private static List<PianoDevice> deviceList = new ArrayList<>();

    public static PianoDevice getCurrentDevice() {
        return currentDevice;
    }

    public static void setCurrentDevice(PianoDevice device) {
        currentDevice = device;
    }

    public static List<PianoDevice> getDeviceList() {
        return deviceList;
    }

    public static void setDeviceList(List<PianoDevice> list) {
        deviceList = list == null ? new ArrayList<PianoDevice>() : new ArrayList<>(list);
    }
}
