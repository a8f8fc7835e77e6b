/*
 * Shows a dialog that lists the Bluetooth devices found by the channel manager, and lets the user
 * connect to one or disconnect it by tapping its row. Subclasses supply the dialog layout through
 * inflateLayout. setSubLayout must set a row layout before onActivityCreated, or no adapter, click
 * handling or discovery is set up. onCreateView inflates the layout and finds the views.
 * onActivityCreated builds the adapter and starts discovery through the permissions dispatcher.
 * The manager then reports back through iblViewNotify, which binds the found-device list and
 * refreshes the rows when a status changes.
 */
package cn.cyletro.projectbase.presentation.dialogs;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.cyletro.projectbase.R;
import cn.cyletro.projectbase.connection.device.EPianoDeviceManager;
import cn.cyletro.projectbase.connection.device.bluetoothnormal.BLDeviceInfo;
import cn.cyletro.projectbase.connection.device.bluetoothnormal.IBLViewNotify;
import cn.cyletro.projectbase.connection.device.bluetoothnormal.IBluetoothChannelManager;
import cn.cyletro.projectbase.presentation.adapters.BaseBLDeviceListAdapter;

import com.altevan.basekit.LogKit;

import java.util.List;

import d.a.a_2;

public abstract class SoundChannelDialog extends DialogFragment{
    private BLDeviceListAdapter listAdapter = null;

    private List<BLDeviceInfo> devicesList = null;
    ListView bluetoothListView;
    TextView device_count;
    TextView bluetooth_discovery_state;
    TextView bluetooth_connect_state;


    /**
     * 蓝牙连接-查找超时时间
     */
    private long DISCOVERY_TIME = 8000;

    private View root;

    /**
     * -1 means no row layout is set: onActivityCreated then returns early, and listAdapter stays
     * null.
     */
    private int subLayout = -1;

    public void setSubLayout(int subLayout) {
        this.subLayout = subLayout;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content view is set, which
        // happens only after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        root = inflater.inflate(inflateLayout(), container);
        // This must run after inflation; any of the four ids missing from the layout leaves its
        // field null.
        findViews();
        return root;
    }

    private void findViews() {
        bluetoothListView = (ListView) root.findViewById(R.id.bluetooth_listview);
        device_count = (TextView) root.findViewById(R.id.bluetooth_device_count);
        bluetooth_discovery_state = (TextView) root.findViewById(R.id.bluetooth_discovery_state);
        bluetooth_connect_state = (TextView) root.findViewById(R.id.bluetooth_connect_state);
    }

    /**
     * Returns the dialog body's layout resource, which must contain the list view and the three
     * status text views that findViews looks up.
     */
    public abstract int inflateLayout();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (subLayout == -1) {
            return;
        }
        listAdapter = new BLDeviceListAdapter(subLayout);
        bluetoothListView.setAdapter(listAdapter);
        bluetoothListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // The tapped row's device is checked in order: offline devices are refused, then
                // anything other than a free connection attempt is blocked.
                BLDeviceInfo deviceInfo = (BLDeviceInfo) listAdapter.getItem(pos);
                BLDeviceInfo currentDevice = iBluetoothChannelManager.getCurrentDevice();
                // Rows with no device info or no underlying device are ignored.
                if (deviceInfo == null || deviceInfo.getDevice() == null) return;
                if (!deviceInfo.isOnline()) {
                    String name = deviceInfo.getDevice().getName();
                    String address = deviceInfo.getDevice().getAddress();
                    Toast.makeText(getContext(), (name != null ? name : address) + "当前为离线！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only one device is allowed at a time: tapping the current device disconnects it,
                // and tapping any other device only shows a toast. For example, with device A
                // connected, tapping A closes it, while tapping B asks the user to disconnect A
                // first.
                if (currentDevice != null) {
                    // 配对设备和现在的设备一样
                    if (deviceInfo.getDevice().getAddress().equals(currentDevice.getDevice().getAddress())) {
                        // 2: connected
                        if (currentDevice.getConnectState() == BLDeviceInfo.CONNECT_STATE_CONNECTED) {
                            iBluetoothChannelManager.closeCurrentDevice();
                        } else {
                            // Same device but not in the connected state: the tap only logs a
                            // warning.
                            LogKit.w(String.format("Error Status, currentDevice.getConnectState():%d",
                                    currentDevice.getConnectState()));
                        }
                        return;
                    } else {
                        String name = currentDevice.getDevice().getName();
                        String address = currentDevice.getDevice().getAddress();
                        name = name == null ? address : name;
                        Toast.makeText(getContext(), "您已连接至"+name+"请先断开后再进行连接！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Reached only when there is no current device.
                iBluetoothChannelManager.connect(deviceInfo);
            }
        });
        // Started last, because onDiscoveryStarted writes into listAdapter, which must exist by
        // then. Discovery waits for the location permissions, asked for here when missing.
        SoundChannelDialogPermissionsDispatcher.startDiscoveryWithCheck(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on so the dispatcher can finish the permission check begun in
        // onActivityCreated.
        SoundChannelDialogPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Differs from the base adapter only in the row layout it inflates.
     */
    private class BLDeviceListAdapter extends BaseBLDeviceListAdapter {
        private int layout;

        public BLDeviceListAdapter(int layout) {
            this.layout = layout;
        }

        @Override
        public int inflateLayout() {
            return layout;
        }
    }

    /**
     * Set once in the constructor, so it exists before any lifecycle callback uses it.
     */
    IBluetoothChannelManager iBluetoothChannelManager;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Also runs when subLayout was never set and discovery was never started.
        iBluetoothChannelManager.stopDiscovery();
    }

    IBLViewNotify iblViewNotify = new IBLViewNotify() {
        @Override
        public void onDiscoveryStarted() {
            // The adapter gets the manager's found-device list here. Later status changes only
            // redraw the rows through notifyDataSetChanged.
            devicesList = iBluetoothChannelManager.getFoundDevicesList();
            listAdapter.setData(devicesList);
        }

        @Override
        public void onDiscoveryFinished() {

        }

        @Override
        public void onConnected(BLDeviceInfo deviceInfo) {

        }

        @Override
        public void onConnectStart(BLDeviceInfo deviceInfo) {

        }

        @Override
        public void onConnectFail(BLDeviceInfo deviceInfo) {

        }

        @Override
        public void onStatusChange(BLDeviceInfo device) {
            // Posted with runOnUiThread because adapter refreshes belong on the UI thread. It is
            // skipped once the fragment is detached or its activity is finishing.
            if(getActivity()==null || getActivity().isFinishing())
                return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onDisconnected(BLDeviceInfo device) {

        }

        @Override
        public void onRequestEnableAdapter() {
            Toast.makeText(getContext(), "请开启蓝牙!", Toast.LENGTH_SHORT).show();
            // Bluetooth is off, so the dialog closes. State loss is allowed so the dismissal still
            // works after state has been saved.
            SoundChannelDialog.this.dismissAllowingStateLoss();
        }
    };


    /**
     * Fragments are recreated through a public no-argument constructor, so the manager is looked
     * up here rather than passed in.
     */
    public SoundChannelDialog() {
        iBluetoothChannelManager = EPianoDeviceManager.getInstance().getBluetoothChannelManager();
    }

    /**
     * Called by SoundChannelDialogPermissionsDispatcher once the location permissions that
     * Bluetooth discovery needs are granted.
     */
    void startDiscovery() {
        iBluetoothChannelManager.startDiscovery(iblViewNotify);
    }

    void showRationaleForBluetooth(a_2 request) {
        // No rationale is shown: the request continues at once.
        request.proceed();
    }

    void showDeniedForBluetooth() {
        Toast.makeText(getContext(), "不开启定位权限,无法使用此功能", Toast.LENGTH_SHORT).show();
        // Without the permission discovery cannot run, so the dialog closes.
        dismissAllowingStateLoss();
    }

    void showNeverAskForBluetooth() {
        Toast.makeText(getContext(), "如果需要启定位权限,请到设置界面", Toast.LENGTH_SHORT).show();
        dismissAllowingStateLoss();
    }

    public BLDeviceListAdapter getListAdapter() {
        return listAdapter;
    }

    /**
     * Only valid after onCreateView, because bluetoothListView is null until findViews runs.
     */
    public void setListAdapter(BLDeviceListAdapter listAdapter) {
        this.listAdapter = listAdapter;
        bluetoothListView.setAdapter(listAdapter);

    }
}
