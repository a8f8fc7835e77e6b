/*
 * Callbacks for Bluetooth discovery start and end, a request to enable the adapter, and connection
 * state changes of a device described by BLDeviceInfo.
 */
package cn.cyletro.projectbase.connection.device.bluetoothnormal;

public interface IBLViewNotify {
    void onDiscoveryStarted();

    void onDiscoveryFinished();

    void onRequestEnableAdapter();

    void onStatusChange(final BLDeviceInfo info);

    void onConnectFail(final BLDeviceInfo info);

    void onConnectStart(final BLDeviceInfo info);

    void onConnected(final BLDeviceInfo info);

    void onDisconnected(final BLDeviceInfo info);
}
