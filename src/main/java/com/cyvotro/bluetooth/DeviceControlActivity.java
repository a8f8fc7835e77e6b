package com.cyvotro.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

/**
 * Link to a Bluetooth LE piano: connects to the device by address and writes hex strings such as
 * "904060" to its first writable characteristic.
 */
public class DeviceControlActivity {
	private Context context;
	private String address;
	private BluetoothGatt gatt;
	private BluetoothGattCharacteristic writable;

	public void setNameAddress(Context context, String name, String address) {
		this.context = context;
		this.address = address;
	}

	public void connectbluetooth() {
		if (gatt != null) gatt.close();
		writable = null;
		gatt = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address).connectGatt(context, false, new BluetoothGattCallback() {
			@Override
			public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
				if (newState == BluetoothProfile.STATE_CONNECTED) g.discoverServices();
				else if (newState == BluetoothProfile.STATE_DISCONNECTED) g.close();
			}

			@Override
			public void onServicesDiscovered(BluetoothGatt g, int status) {
				for (BluetoothGattService service : g.getServices()) {
					for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
						if (writable == null && (c.getProperties() & (BluetoothGattCharacteristic.PROPERTY_WRITE
								| BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
							writable = c;
						}
					}
				}
			}
		});
	}

	public void sendValue(String hex) {
		if (gatt == null || writable == null) return;
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		writable.setValue(bytes);
		gatt.writeCharacteristic(writable);
	}
}
