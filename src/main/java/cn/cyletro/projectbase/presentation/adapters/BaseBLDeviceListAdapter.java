/*
 * Backs a ListView-style list of Bluetooth devices. A caller hands over a list of BLDeviceInfo
 * with setData, and getView turns each entry into one row showing the device name and a
 * comma-joined status line. Subclasses supply only the row layout through inflateLayout. That
 * layout must hold views with the ids adapter_bluetooth_name and adapter_bluetooth_state, which
 * the ViewHolder caches once per recycled row.
 */
package cn.cyletro.projectbase.presentation.adapters;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.cyletro.projectbase.R;
import cn.cyletro.projectbase.connection.device.bluetoothnormal.BLDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBLDeviceListAdapter extends BaseAdapter {

    List<BLDeviceInfo> bluetoothDevices = new ArrayList<>();

    /**
     * Stores the caller's list by reference and does not notify observers, so the caller must call
     * notifyDataSetChanged for the list to redraw.
     */
    public void setData(List<BLDeviceInfo> bluetoothDeviceList) {
        bluetoothDevices = bluetoothDeviceList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return bluetoothDevices == null ? 0 : bluetoothDevices.size();
    }

    @Override
    public Object getItem(int i) {
        return bluetoothDevices.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the row position rather than the device
        // when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new row is inflated and its two text views are looked up once; recycled rows get the
        // same holder back from the view tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            int sourceId = inflateLayout();
            view = LayoutInflater.from(viewGroup.getContext()).inflate(
                    sourceId, null
            );
            view.setTag(viewHolder);
            viewHolder.bluetooth_name = view.findViewById(R.id.adapter_bluetooth_name);
            viewHolder.bluetooth_state = view.findViewById(R.id.adapter_bluetooth_state);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        BLDeviceInfo item = bluetoothDevices.get(i);

        BluetoothDevice device = item.getDevice();
        String name = device.getName();
        // Devices with a null or empty name show their hardware address instead.
        viewHolder.bluetooth_name.setText(TextUtils.isEmpty(name) ? device.getAddress() : name);

        String connectState = getConnectStringState(item.getConnectState());
        String matchState = getMatchStringState(item.getMatchState());
        String onlineState = item.isOnline() ? "在线" : "离线";

        // Joins the connection, bond and online labels with commas, e.g. a connected, bonded,
        // online device shows 已连接,已配对,在线; a code that matches no case yields an empty segment.
        viewHolder.bluetooth_state.setText(connectState + "," + matchState + "," + onlineState);
        return view;
    }

    /**
     * Maps the BLDeviceInfo connection codes to labels; any other value gives an empty string.
     */
    private String getConnectStringState(int connectState) {
        String s = "";
        switch (connectState) {
            case BLDeviceInfo.CONNECT_STATE_DISCONNECTED:
                s = "未连接";
                break;
            case BLDeviceInfo.CONNECT_STATE_CONNECTING:
                s = "正在连接";
                break;
            case BLDeviceInfo.CONNECT_STATE_CONNECTED:
                s = "已连接";
                break;
            case BLDeviceInfo.CONNECT_STATE_DISCONNECTING:
                s = "正在断开";
                break;
        }
        return s;
    }

    /**
     * Maps the BluetoothDevice bond states to labels, with an empty string for any other value.
     */
    private String getMatchStringState(int matchState) {
        String s = "";
        switch (matchState) {
            case BluetoothDevice.BOND_BONDED:
                s = "已配对";
                break;
            case BluetoothDevice.BOND_BONDING:
                s = "正在配对";
                break;
            case BluetoothDevice.BOND_NONE:
                s = "未配对";
                break;
        }
        return s;
    }

    /**
     * Layout resource id inflated for each new row.
     */
    abstract public int inflateLayout();

    class ViewHolder {
        TextView bluetooth_name;
        TextView bluetooth_state;
    }
}
