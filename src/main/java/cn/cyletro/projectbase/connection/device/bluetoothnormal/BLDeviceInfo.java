/*
 * Holds one Bluetooth device together with app-side tracking of its connection progress (one of
 * the four CONNECT_STATE_* values) and whether discovery has reported it in range. The bond state
 * is not stored but read from the device on each call.
 */
package cn.cyletro.projectbase.connection.device.bluetoothnormal;

import android.bluetooth.BluetoothDevice;

import com.altevan.basekit.LogKit;

public class BLDeviceInfo {
    //未连接
    public final static int CONNECT_STATE_DISCONNECTED = 0x00;
    //正在连接中
    public final static int CONNECT_STATE_CONNECTING = 0x01;
    //连接成功
    public final static int CONNECT_STATE_CONNECTED = 0x02;
    //正在断开连接
    public final static int CONNECT_STATE_DISCONNECTING = 0x03;

    //基本信息
    private BluetoothDevice device = null;
    private int connectState = CONNECT_STATE_DISCONNECTED;
    private boolean isOnline = false;

    public BLDeviceInfo(BluetoothDevice device) {
        super();
        this.device = device;
    }

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public boolean isOnline() {
        return this.isOnline;
    }

    public BluetoothDevice getDevice() {
        return this.device;
    }

    public int getConnectState() {
        return this.connectState;
    }

    public void setConnectState(int state) {
        // The address is logged before the state is stored, so the device given to the constructor
        // must be non-null before any state is set.
        LogKit.v(String.format("Device %s setConnectState:0x%X", this.getDevice().getAddress(), state));
        this.connectState = state;
    }

    /**
     * Reads the system bond state on every call, so it reflects pairing changes without any
     * broadcast handling.
     */
    public int getMatchState() {
        return this.device.getBondState();
    }

}
