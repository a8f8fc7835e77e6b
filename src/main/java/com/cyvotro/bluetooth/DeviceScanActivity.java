/*
 * Runs classic Bluetooth discovery for a SheetMusicActivity and feeds found devices into a
 * DialogBluetoothSetting's list adapter. scanLeDevice(true) arms a timeout on the handler,
 * registers two receivers on the activity and starts discovery; the found receiver adds unlisted
 * addresses, and the discovery-finished receiver unregisters both. The constructor leaves
 * mBluetoothAdapter unset, so it must be assigned before any scan or on/off call.
 */
package com.cyvotro.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;

import com.cyvotro.activity.SheetMusicActivity;
import com.cyvotro.dialog.DialogBluetoothSetting;

@SuppressLint("NewApi")
public class DeviceScanActivity {

	public BluetoothAdapter mBluetoothAdapter;
	/**
	 * Set when a scan starts and cleared by the timeout or by scanLeDevice(false); the timeout
	 * only cancels discovery while it is still set.
	 */
	private boolean mScanning;
	private Handler mHandler;
	

	private static final int REQUEST_ENABLE_BT = 1;
	// Stops scanning after 10 seconds.
	private static final long SCAN_PERIOD = 10000;
	private static final String TAG=DeviceScanActivity.class.getSimpleName();

	SheetMusicActivity instForm;
	DialogBluetoothSetting dialogBluetoothSetting;
	public DeviceScanActivity(SheetMusicActivity activityPlayForm,DialogBluetoothSetting dialogBluetoothSetting) {
		instForm = activityPlayForm;
	   this.dialogBluetoothSetting=dialogBluetoothSetting;
		mHandler = new Handler();
		
	}

	public void scanLeDevice(final boolean enable) {
		if (enable) {
			// Stops scanning after a pre-defined scan period.
			mHandler.removeCallbacksAndMessages(null);
			// The clear above drops any earlier timeout, so only one stays pending and each new
			// scan gets the full SCAN_PERIOD of 10000 ms.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (mScanning)
					{
						mScanning = false;
						mBluetoothAdapter.cancelDiscovery();
						Log.e(TAG, "scanLeDevice cancelDiscovery");
					}
					
				}
			}, SCAN_PERIOD);

			mScanning = true;
			// Both receivers are registered on every enabled call; only the discovery-finished
			// broadcast unregisters them.
			instForm.registerReceiver(_foundReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
			instForm.registerReceiver(_discoveryReceiver, new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
			mBluetoothAdapter.startDiscovery();
			Log.e(TAG, "scanLeDevice startDiscovery");
			

		} else {
			mScanning = false;
			
			// Cancelling discovery is followed by ACTION_DISCOVERY_FINISHED, which reaches the
			// receiver that unregisters both receivers.
			mBluetoothAdapter.cancelDiscovery();
			Log.e(TAG, "scanLeDevice cancelDiscovery");
		}
	}

	public void openBluetooth()
	{
		if (!mBluetoothAdapter.isEnabled()) {
			if(mBluetoothAdapter.isEnabled()==false)
			{
				mBluetoothAdapter.enable();
			}
		}
	}
	public void closeBluetooth()
	{
		if(mBluetoothAdapter.isEnabled())
			mBluetoothAdapter.disable();
		
	}
	public boolean bluetoothStatus()
	{
		return mBluetoothAdapter.isEnabled();
	}
	// Adds each newly found device to the dialog's device list
	private BroadcastReceiver _foundReceiver = new BroadcastReceiver()
	{
		public void onReceive(Context context, Intent intent)
		{
			Log.e(TAG, "BroadcastReceiver _foundReceiver");
			BluetoothDevice device = intent
					.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			String deviceHardwareAddress = device.getAddress(); // MAC address
			String name=device.getName();
			boolean bAlreadyHasAddress = false;
			// Deduplicates by hardware address over the whole list; addDevice's own check compares
			// device objects instead.
			for (int i = 0; i < dialogBluetoothSetting.mLeDeviceListAdapter.getCount(); i++) {
				if (dialogBluetoothSetting.mLeDeviceListAdapter.getDevice(i).getAddress().equals(device.getAddress())) {
					bAlreadyHasAddress = true;
				}
			}
			if (!bAlreadyHasAddress) {
				dialogBluetoothSetting.mLeDeviceListAdapter.addDevice(device,
						1, new byte[]{0x01, 0x02, 0x03, 0x04});
				dialogBluetoothSetting.mLeDeviceListAdapter.notifyDataSetChanged();
			}
			
		}
	};

	// Unregisters both receivers once discovery ends
	private BroadcastReceiver _discoveryReceiver = new BroadcastReceiver()
	{
		public void onReceive(Context context, Intent intent)
		{
			Log.e(TAG, "BroadcastReceiver _discoveryReceiver");
			instForm.unregisterReceiver(_foundReceiver);
			instForm.unregisterReceiver(this);
		}
	};
	
	/**
	 * Maps a value from 0 to 15 to one uppercase hex digit: 11 gives 11 - 10 + 'A', which is 'B'.
	 */
	private static char findHex(byte b) {
		int t = new Byte(b).intValue();

		if (t < 0) {
			t = t + 16;
		}
		if((0 <= t) && (t <= 9))
		{
			return (char)(t + '0');
		}
		 
		return (char)(t-10 + 'A');
	}
	public static String ByteToString(byte[] data ){

		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < data.length; i++) {
			// Two characters per byte, high nibble first: 0x3C gives '3' then 'C', so the result
			// is twice the array's length.
			char b0 = findHex((byte) ((data[i] & 0xF0) >> 4));
			sb.append(b0);
			char b1 = findHex((byte) (data[i] & 0x0F));
			sb.append(b1);
		}
		return sb.toString();
	}
}
