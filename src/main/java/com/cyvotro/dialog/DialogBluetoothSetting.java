/*
 * Shows a dialog that lists Bluetooth devices and connects to the one the user taps. The
 * constructor turns the adapter on, lists bonded devices, registers mReceiver on the activity and
 * starts discovery; the receiver then appends newly found unbonded devices and, once the adapter
 * is on, bonded ones. A tap hands the device either to the BLE controller kept in MainActivity or
 * to a BluetoothChatService, whose messages return through handler and mark the connected row via
 * the static nameString. mReceiverRegistered pairs each registration with the unregister in
 * onStop.
 */
package com.cyvotro.dialog;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvifen.avconsmartsappstart.MainActivity;
import com.cyvotro.activity.SheetMusicActivity;
import com.cyvotro.bluetooth.DeviceControlActivity;
import com.cyvotro.bluetoothnormal.BluetoothChatService;

import gogo.gogomusic.R;

import java.util.ArrayList;
import java.util.Set;

public class DialogBluetoothSetting extends Dialog {
	private final static String TAG = "DialogBluetoothSetting";
	private static final String Tag = DialogBluetoothSetting.class
			.getSimpleName();
	Context context;
	ImageButton imageButtonReturn;
	ListView listViewbluetooth;
	SheetMusicActivity instForm;
	Button sendButton;
	Button closeButton;
	TextView textviewreturnTextView;
	public LeDeviceListAdapter mLeDeviceListAdapter;
	/**
	 * Address of the connected device, matched in getView against each row's address; empty means
	 * none. Being static, it is shared by every instance of this dialog.
	 */
	static String nameString="";
	int iConnectedId = -1;
	boolean mScanning = false;
	boolean bFlagBle = false;
	/**
	 * Set by each registration and cleared by the unregister in onStop, so onStart only registers
	 * again after a stop and the receiver is not unregistered twice in a row.
	 */
	boolean mReceiverRegistered = false;
	/**
	 * Runs on the looper of the thread that builds the dialog. what 0 stores the Bundle string
	 * "Name" as the connected address and redraws the list, what 3 clears it, what 1 only shows a
	 * toast, and other codes are ignored.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				nameString = msg.getData().getString("Name");
				Toast.makeText(instForm, "connect", Toast.LENGTH_LONG).show();
				mLeDeviceListAdapter.notifyDataSetChanged();
			} else if(msg.what==1){
				Toast.makeText(instForm, "recv", Toast.LENGTH_LONG).show();
			}else if(msg.what==3){
				Toast.makeText(instForm, "disconnect", Toast.LENGTH_SHORT).show();
				nameString="";
				mLeDeviceListAdapter.notifyDataSetChanged();
			}
		}
	};
	BluetoothAdapter m_BluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	private BluetoothChatService mChatService = null;

	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				BluetoothDevice device = intent
						.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				// Bonded devices were already listed by the constructor, so discovery only adds
				// unbonded ones; addDevice also skips a device already present.
				if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
					mLeDeviceListAdapter.addDevice(device, 1, new byte[]{0x01, 0x02, 0x03, 0x04});
					mLeDeviceListAdapter.notifyDataSetChanged();
				}
			} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED
					.equals(action)) {
				// nothing to do when discovery finishes
			} else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
				// On STATE_ON, bonded devices are listed, with repeats dropped by addDevice, and
				// discovery is started.
				if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
						BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON) {
					for (BluetoothDevice device : m_BluetoothAdapter.getBondedDevices()) {
						mLeDeviceListAdapter.addDevice(device, 1, new byte[]{0x01, 0x02, 0x03, 0x04});
					}
					mLeDeviceListAdapter.notifyDataSetChanged();
					m_BluetoothAdapter.startDiscovery();
				}
			}
		}
	};

	public DialogBluetoothSetting(SheetMusicActivity context, int theme) {
		super(context, theme);
		this.context = context;
		instForm = context;
		setContentView(R.layout.activitybluetoothsettting);
		imageButtonReturn = (ImageButton) findViewById(R.id.dialogbluetoothsettingreturn);
		listViewbluetooth = (ListView) findViewById(R.id.listviewbluetooth);
		sendButton = (Button) findViewById(R.id.testbutton1);
		closeButton = (Button) findViewById(R.id.testbutton2);
		textviewreturnTextView= (TextView) findViewById(R.id.dialogbluetooreturntitle);
		sendButton.setOnClickListener(listClickListener);
		closeButton.setOnClickListener(listClickListener);
		textviewreturnTextView.setOnClickListener(listClickListener);
		imageButtonReturn.setOnClickListener(listClickListener);
		// enable() can return before the adapter is on, and getBondedDevices then gives an empty
		// set; mReceiver's STATE_ON branch fills the list once the adapter is on.
		m_BluetoothAdapter.enable();
		

		mLeDeviceListAdapter = new LeDeviceListAdapter();
		mLeDeviceListAdapter.clear();
		Set<BluetoothDevice> pairedDevices = m_BluetoothAdapter
				.getBondedDevices();
		if (pairedDevices.size() > 0) {
			// Loop through paired devices
			for (BluetoothDevice device : pairedDevices) {
				// Add the name and address to an array adapter to show in a
				// ListView
				mLeDeviceListAdapter.addDevice(device, 1, new byte[]{0x01, 0x02, 0x03, 0x04});
				mLeDeviceListAdapter.notifyDataSetChanged();

			}
		}
		
		// bFlagBle starts false, so construction always takes the classic path: mReceiver is
		// registered for found, discovery-finished and state-changed broadcasts, discovery starts,
		// and the chat service is created with handler as its callback.
		if(!bFlagBle)
		{
			// Register the BroadcastReceiver
			IntentFilter filter = new IntentFilter(
					BluetoothDevice.ACTION_FOUND);
			instForm.registerReceiver(mReceiver, filter);

			// Register for broadcasts when discovery has finished
			IntentFilter filter1 = new IntentFilter(
					BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
			instForm.registerReceiver(mReceiver, filter1);
			IntentFilter filter2 = new IntentFilter(
					BluetoothAdapter.ACTION_STATE_CHANGED);
			instForm.registerReceiver(mReceiver, filter2);
			mReceiverRegistered = true;
			m_BluetoothAdapter.startDiscovery();
			
			mChatService = new BluetoothChatService(instForm, handler,
					instForm);
		}
		listViewbluetooth.setAdapter(mLeDeviceListAdapter);

		listViewbluetooth
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						final BluetoothDevice device = mLeDeviceListAdapter
								.getDevice(position);
						iConnectedId = position;
						if (device == null)
							return;
						if (mScanning) {
							mScanning = false;
						}
						
						// The BLE path replaces the shared MainActivity.deviceControl with a fresh
						// controller; the classic path connects through mChatService and then
						// cancels discovery.
						if(bFlagBle)
						{
							MainActivity.deviceControl=new DeviceControlActivity();
							 MainActivity.deviceControl.setNameAddress(instForm, device.getName(), device.getAddress());
							 MainActivity.deviceControl.connectbluetooth();
						}
						else
						{
							mChatService.connect(device);

							m_BluetoothAdapter.cancelDiscovery();
						}
					}
				});

		if(bFlagBle)
		{
			mScanning = true;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registration in the constructor sets the flag, so this only registers again when the
		// dialog is shown after an onStop; one filter then carries all three actions.
		if (!bFlagBle && !mReceiverRegistered) {
			IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
			filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
			filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
			instForm.registerReceiver(mReceiver, filter);
			mReceiverRegistered = true;
		}
	}

	@Override
	protected void onStop() {
		// Unregisters before super.onStop(); clearing the flag lets a later onStart register
		// again.
		if (mReceiverRegistered) {
			instForm.unregisterReceiver(mReceiver);
			mReceiverRegistered = false;
		}
		super.onStop();
	}

	/**
	 * Caches a row's views plus the title text and second-label visibility read from the freshly
	 * inflated layout, so a recycled row can be reset once it no longer shows the connected
	 * device.
	 */
	public class ViewHolder {
		TextView deviceAddress;
		TextView connecttitle1;
		TextView connecttitle2;
		CharSequence defaultTitle1;
		int defaultVisibility2;
	}

	
	/**
	 * Keeps three parallel lists indexed by row position; addDevice appends to all three or none
	 * and clear empties all three, so their sizes stay equal. Duplicates are found with
	 * List.contains, that is BluetoothDevice.equals.
	 */
	public  class LeDeviceListAdapter extends BaseAdapter {
		private ArrayList<BluetoothDevice> mLeDevices;
		private ArrayList<Integer> rssis;
		private ArrayList<byte[]> bRecord;
		private LayoutInflater mInflator;
		int iConnectedID = -1;

		public LeDeviceListAdapter() {
			super();
			mLeDevices = new ArrayList<BluetoothDevice>();
			rssis = new ArrayList<Integer>();
			bRecord = new ArrayList<byte[]>();
			mInflator = instForm.getLayoutInflater();
		}

		public void addDevice(BluetoothDevice device, int rs, byte[] record) {
			if (!mLeDevices.contains(device)) {
				mLeDevices.add(device);
				rssis.add(rs);
				bRecord.add(record);
			}

		}

		/**
		 * Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
		 */
		public BluetoothDevice getDevice(int position) {
			return mLeDevices.get(position);
		}

		public void clear() {
			mLeDevices.clear();
			rssis.clear();
			bRecord.clear();
		}

		@Override
		public int getCount() {
			return mLeDevices.size();
		}

		@Override
		public Object getItem(int i) {
			return mLeDevices.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			ViewHolder viewHolder;

			// A fresh row is inflated once and its holder stored as the view's tag; recycled rows
			// reuse that holder.
			if (view == null) {
				view = mInflator.inflate(R.layout.listviewitembluetooth, null);
				viewHolder = new ViewHolder();
				viewHolder.deviceAddress = (TextView) view
						.findViewById(R.id.textviewbluetoothname);
				viewHolder.connecttitle1= (TextView) view.findViewById(R.id.textviewbletoothconnect);
				viewHolder.connecttitle2=(TextView) view.findViewById(R.id.textviewbletoothconnect2);
				viewHolder.defaultTitle1 = viewHolder.connecttitle1.getText();
				viewHolder.defaultVisibility2 = viewHolder.connecttitle2.getVisibility();

				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}

			BluetoothDevice device = mLeDevices.get(i);
			final String deviceName = device.getName();
			// Devices with a null or empty name show a fixed placeholder.
			if (deviceName != null && deviceName.length() > 0) {
				viewHolder.deviceAddress.setText(deviceName);
			} else {
				viewHolder.deviceAddress.setText("unknow name");
			}
			
			// A row whose address equals nameString is labelled connected and hides the second
			// label; any other row gets the saved defaults back, because a recycled view may still
			// show the connected state.
			if(device.getAddress().equals(nameString))
			{
				// mark the connected device
				viewHolder.connecttitle1.setText("已连接");
				viewHolder.connecttitle2.setVisibility(View.GONE);
			}
			else
			{
				viewHolder.connecttitle1.setText(viewHolder.defaultTitle1);
				viewHolder.connecttitle2.setVisibility(viewHolder.defaultVisibility2);
			}
			viewHolder.connecttitle1.setOnClickListener(new View.OnClickListener() {
			
				@Override
				public void onClick(View v) {
					Log.d("sadjflkasjdkfjalsdf", "afsdf");
				}
			});

			return view;
		}

		
	}

	
	
	View.OnClickListener listClickListener =new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String message;
			// Both return views dismiss; testbutton1 sends the fixed string "904060" over the BLE
			// controller or the static chat-service writer, depending on bFlagBle; testbutton2
			// matches no case and does nothing.
			switch(v.getId()){
			case R.id.dialogbluetoothsettingreturn:
				DialogBluetoothSetting.this.dismiss();
				break;
			case R.id.dialogbluetooreturntitle:
				DialogBluetoothSetting.this.dismiss();
				break;
			case R.id.testbutton1:
				message = "904060";
				if(bFlagBle)
				{
					MainActivity.deviceControl.sendValue(message);
				}
				else
				{
					BluetoothChatService.sendService.write("904060");
				}
				break;
			}
			
		}
	};
}
