/*
 * Manages classic Bluetooth discovery and one RFCOMM connection as a process-wide singleton. init
 * registers a broadcast receiver that keeps the shared foundDevicesList and each entry's connect
 * state in step with system events, and forwards changes to the IBLViewNotify listener that
 * startDiscovery stores. connect makes a device current, cancels discovery and opens the socket on
 * a new thread through an RxJava chain. Once open, a CommunicationSocket carries MIDIEvent traffic
 * both ways and reports open, close and received events to the MIDI listener. One current device
 * is tracked at a time; it is cleared on a failed connect or when its ACL link drops.
 */
package cn.cyletro.projectbase.connection.device.bluetoothnormal;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import cn.cyletro.projectbase.connection.device.EPianoDeviceManager;
import cn.cyletro.projectbase.data.MIDIEvent;

import com.altevan.basekit.LogKit;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import rx.Observable;
import rx.Subscriber;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import us.nonda.util.HexUtils;

@SuppressLint("NewApi")
public class BluetoothChannelManagerImpl implements IBluetoothChannelManager {
    /**
     * Service-record UUID passed to createRfcommSocketToServiceRecord; the remote device must
     * offer the same UUID for connect() to succeed.
     */
    private static final UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Device whose connection is in progress or open; while non-null, connect refuses other
     * devices. It is cleared on a failed connect or by the ACL_DISCONNECTED broadcast for its
     * address.
     */
    private BLDeviceInfo currentDevice = null;
    /**
     * Name prefix a discovered device must start with to be listed; null or empty accepts every
     * found device.
     */
    private String prefixFilter;
    /**
     * Set by startDiscovery and cleared by stopDiscovery, so every callback site checks it for
     * null first.
     */
    private IBLViewNotify iblViewNotify;
    private CommunicationSocket communicationSocket;
    private EPianoDeviceManager.MidiDeviceEventListener midiDeviceEventListener;

    /**
     * Synchronized wrapper, so single add and clear calls from the receiver and from
     * startDiscovery do not interleave; getFoundDevicesList hands out this same object.
     */
    private List<BLDeviceInfo> foundDevicesList = Collections.synchronizedList(new ArrayList<BLDeviceInfo>());


    // Listens for adapter state, discovery, bond and connection broadcasts
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // A missing extra yields BluetoothAdapter.ERROR, which falls to the default
                // branch.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                LogKit.d(String.format("ACTION_STATE_CHANGED, state:%d", state));
                // Only STATE_TURNING_OFF leads to a callback: the listener is asked to request
                // that the adapter be enabled again.
                if (state != BluetoothAdapter.STATE_TURNING_ON) { //When bluetooth is turning on, don't request to turn on again.
                    switch (state) {
                        case BluetoothAdapter.STATE_ON:
                            break;

                        case BluetoothAdapter.STATE_TURNING_OFF:
                            if (iblViewNotify != null) {
                                iblViewNotify.onRequestEnableAdapter();
                            }
                            break;

                        case BluetoothAdapter.STATE_OFF:
                            break;

                        case BluetoothAdapter.STATE_TURNING_ON:
                            break;

                        case BluetoothAdapter.ERROR:
                        default:
                            break;
                    }
                }
            } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                BLDeviceInfo deviceInfo = findBLDeviceInfo(device.getAddress());
                LogKit.d(String.format("ACTION_FOUND, devices:%s, name:%s", device.getAddress(), device.getName()));
                String name = device.getName();
                // A device is kept when no filter is set, or when it has a non-empty name starting
                // with the filter; e.g. filter "EP" keeps "EP-01" but drops a nameless device. A
                // known address reuses its existing entry, so a second sighting only marks it
                // online instead of adding a duplicate.
                if (TextUtils.isEmpty(prefixFilter) || (!TextUtils.isEmpty(name) && name.startsWith(prefixFilter))) {
                    if (deviceInfo == null) {
                        deviceInfo = new BLDeviceInfo(device);
                        foundDevicesList.add(deviceInfo);
                    }
                    // Entries seeded from bonded devices start offline, so this is what marks them
                    // as in range once discovery sees them.
                    deviceInfo.setIsOnline(true);
                    if (iblViewNotify != null) {
                        iblViewNotify.onStatusChange(deviceInfo);
                    }
                }
            } else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Only addresses already in foundDevicesList get state updates; ACL events for
                // other devices are logged and ignored.
                BLDeviceInfo deviceInfo = findBLDeviceInfo(device.getAddress());
                LogKit.d(String.format("ACTION_ACL_CONNECTED, devices:%s, name:%s", device.getAddress(), device.getName()));
                if (deviceInfo != null) {
                    deviceInfo.setConnectState(BLDeviceInfo.CONNECT_STATE_CONNECTED);

                    if (iblViewNotify != null) {
                        iblViewNotify.onStatusChange(deviceInfo);
                    }
                }

            } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                BLDeviceInfo deviceInfo = findBLDeviceInfo(device.getAddress());
                LogKit.d(String.format("ACTION_ACL_DISCONNECTED, devices:%s, name:%s", device.getAddress(), device.getName()));
                if (deviceInfo != null) {
                    deviceInfo.setConnectState(BLDeviceInfo.CONNECT_STATE_DISCONNECTED);

                    if (iblViewNotify != null) {
                        iblViewNotify.onStatusChange(deviceInfo);
                    }

                    // Clearing the current device when its link drops is what lets connect accept
                    // a new device afterwards.
                    if (getCurrentDevice() != null &&
                            device.getAddress().equals(getCurrentDevice().getDevice().getAddress())) {
                        setCurrentDevice(null);
                    }
                }

            } else if (BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                BLDeviceInfo deviceInfo = findBLDeviceInfo(device.getAddress());
                LogKit.d(String.format("ACTION_ACL_DISCONNECT_REQUESTED, devices:%s, name:%s", device.getAddress(), device.getName()));
                if (deviceInfo != null) {
                    deviceInfo.setConnectState(BLDeviceInfo.CONNECT_STATE_DISCONNECTING);
                    if (iblViewNotify != null) {
                        iblViewNotify.onStatusChange(deviceInfo);
                    }
                }
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                int bond = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
                int beBond = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR);
                BLDeviceInfo deviceInfo = findBLDeviceInfo(device.getAddress());
                LogKit.d(String.format("ACTION_BOND_STATE_CHANGED, devices:%s, name:%s", device.getAddress(), device.getName()));
                // Bond state is only logged here; the listener receives the entry and can read the
                // live value through getMatchState.
                if (deviceInfo != null) {
                    // 在BluetoothDevice中有实现
                    switch (bond) {
                        case BluetoothDevice.BOND_BONDED:
                            Log.i("info", "完成配对");
                            break;
                        case BluetoothDevice.BOND_BONDING:
                            Log.i("info", "正在配对......");
                            break;
                        case BluetoothDevice.BOND_NONE:
                            Log.i("info", "取消配对");
                        default:
                            break;
                    }
                    if (iblViewNotify != null) {
                        iblViewNotify.onStatusChange(deviceInfo);
                    }
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                LogKit.d("ACTION_DISCOVERY_STARTED");
                if (iblViewNotify != null) {
                    iblViewNotify.onDiscoveryStarted();
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                LogKit.d("ACTION_DISCOVERY_FINISHED");
                if (iblViewNotify != null) {
                    iblViewNotify.onDiscoveryFinished();
                }
            }
        }

    };

    private BluetoothChannelManagerImpl() {
    }

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and class initialization
     * guarantees it is created once even with concurrent callers.
     */
    private static class LazyHolder {
        private final static BluetoothChannelManagerImpl INSTANCE = new BluetoothChannelManagerImpl();
    }

    /**
     * Must run before discovery results or ACL state changes can be observed. The application
     * context is used so the registration is not tied to the lifetime of the Context passed in.
     */
    public void init(Context context) {
        // BT Broadcasts
        // Register for broadcasts when a device is discovered
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        context.getApplicationContext().registerReceiver(mReceiver, filter);
    }

    public static IBluetoothChannelManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    @Override
    public BLDeviceInfo getCurrentDevice() {
        return currentDevice;
    }

    private void setCurrentDevice(BLDeviceInfo deviceInfo) {
        LogKit.v(String.format("Set Current Device:%s", deviceInfo));
        currentDevice = deviceInfo;
    }

    @Override
    public void setMidiDeviceEventListener(EPianoDeviceManager.MidiDeviceEventListener listener) {
        midiDeviceEventListener = listener;
    }

    @Override
    public boolean connect(BLDeviceInfo deviceInfo) {
        // Returns false while another device is current or when this entry is not fully
        // disconnected, e.g. one left CONNECTING by an earlier call. A true result only means the
        // attempt has started; success or failure arrives later through listener callbacks.
        if (getCurrentDevice() != null || deviceInfo.getConnectState() != BLDeviceInfo.CONNECT_STATE_DISCONNECTED) {
            return false;
        }
        // Discovery is cancelled first because a running discovery slows down RFCOMM connection
        // attempts.
        if (isDiscovering()) {// 取消扫描
            BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
        }
        buildBlDeviceCommunication(deviceInfo);
        return true;
    }

    @Override
    public void closeCurrentDevice() {
        // Marks the device DISCONNECTING and stops the socket but leaves currentDevice set; the
        // ACL_DISCONNECTED broadcast for that address is what clears it and sets DISCONNECTED.
        if (communicationSocket != null && currentDevice != null) {
            currentDevice.setConnectState(BLDeviceInfo.CONNECT_STATE_DISCONNECTING);
            if (iblViewNotify != null) {
                iblViewNotify.onStatusChange(currentDevice);
            }

            communicationSocket.stop();
            communicationSocket = null;
        } else {
            LogKit.e("when close current device, the current device is null!");
        }
    }

    /**
     * 查找设备
     *
     * @param iblViewNotify set IBLViewNotify to observe the search state, if this is null, then it will only create BLDeviceInfo and discovery the device.
     */
    @Override
    public void startDiscovery(String prefixFilter, @NonNull IBLViewNotify iblViewNotify) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // With no adapter or a disabled one, the listener is only asked to enable it and nothing
        // is started. While a discovery is already running the call does nothing, so the earlier
        // filter and listener stay in place.
        if (adapter == null || !adapter.isEnabled()) {
            if (iblViewNotify != null) {
                iblViewNotify.onRequestEnableAdapter();
            }
        } else if (!BluetoothAdapter.getDefaultAdapter().isDiscovering()) {
            this.prefixFilter = prefixFilter;
            this.iblViewNotify = iblViewNotify;
            // The list is rebuilt on each start: cleared, then seeded with the current device and
            // bonded devices so they appear even when out of range, before ACTION_FOUND broadcasts
            // add or mark devices.
            foundDevicesList.clear();
            loadConnectedDevice();
            loadBondDevice();
            BluetoothAdapter.getDefaultAdapter().startDiscovery();
        }
    }

    @Override
    public void startDiscovery(@NonNull IBLViewNotify iblViewNotify) {
        startDiscovery(null, iblViewNotify);
    }

    /**
     * Linear search by address, returning the first match or null. Every add in this class checks
     * here first, which keeps addresses unique in the list.
     */
    private BLDeviceInfo findBLDeviceInfo(String address) {
        for (BLDeviceInfo deviceInfo : foundDevicesList) {
            if (deviceInfo.getDevice().getAddress().equals(address)) {
                return deviceInfo;
            }
        }
        return null;
    }

    /**
     * 停止查找设备
     */
    @Override
    public void stopDiscovery() {
        if (BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter.getDefaultAdapter().isDiscovering()) {
            BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
        }
        // The listener is dropped even when no discovery was running, so later connection
        // callbacks are not delivered until startDiscovery sets one again.
        iblViewNotify = null;
    }

    @Override
    public boolean isDiscovering() {
        if (BluetoothAdapter.getDefaultAdapter() == null) {
            return false;
        }
        return BluetoothAdapter.getDefaultAdapter().isDiscovering();
    }

    @Override
    public List<BLDeviceInfo> getFoundDevicesList() {
        // Returns the live list, not a copy; the next startDiscovery clears and refills this same
        // object.
        return foundDevicesList;
    }


    // 查找已经连接的设备
    private void loadConnectedDevice() {
        BLDeviceInfo connectedDevice = getCurrentDevice();
        // Re-adds the current device's own entry so its connect state and online flag survive the
        // clear in startDiscovery.
        if (connectedDevice != null && (findBLDeviceInfo(connectedDevice.getDevice().getAddress()) == null)) {
            foundDevicesList.add(connectedDevice);
        }
    }

    /**
     * 查找绑定的设备
     */
    private void loadBondDevice() {
        // Bonded devices enter as new offline entries; addresses already listed, such as the
        // current device, are skipped.
        Set<BluetoothDevice> devices = BluetoothAdapter. getDefaultAdapter().getBondedDevices();
        BLDeviceInfo connectedDevice = getCurrentDevice();
        for (BluetoothDevice b : devices) {
            if (findBLDeviceInfo(b.getAddress()) == null) {
                BLDeviceInfo ndevice = new BLDeviceInfo(b);
                foundDevicesList.add(ndevice);
                LogKit.d(String.format("Find BOND, devices:%s", b.getAddress()));
            }
        }
    }

    @Override
    public void write(String hex) {
        // Every write overload ends in write(MIDIEvent): hex text is parsed to bytes, and the
        // bytes are wrapped in a single MIDIEvent.
        write(HexUtils.fromHex(hex));
    }

    @Override
    public void write(byte[] data) {
        write(new MIDIEvent(data));
    }

    @Override
    public void write(MIDIEvent event) {
        // Writes made while no communication socket exists are dropped without error.
        if (communicationSocket != null) {
            communicationSocket.write(event);
        }
    }

    @Override
    public void write(List<MIDIEvent> eventList) {
        // Events are sent one at a time in list order, each through the null check in
        // write(MIDIEvent).
        for (MIDIEvent e : eventList) {
            write(e);
        }
    }

    /**
     * Bridges socket events to both listeners; every MIDI listener call passes the value 2 as its
     * channel argument.
     */
    private CommunicationSocket.OnCommunicationListener onCommunicationListener = new CommunicationSocket.OnCommunicationListener() {

        @Override
        public void onReceived(MIDIEvent midiEvent) {
            LogKit.v(String.format("Received a MidiEvent: %s", midiEvent.getPrintString()));
            if (midiDeviceEventListener != null) {
                midiDeviceEventListener.onMidiEventReceived(2, midiEvent);
            }
        }

        @Override
        public void onSend(MIDIEvent midiEvent) {
            LogKit.v(String.format("Sent a MidiEvent: %s", midiEvent.getPrintString()));
        }

        @Override
        public void onCreated() {
            LogKit.v("Communication onCreated");
            if (iblViewNotify != null) {
                // Reports the currentDevice field as it is when the callback runs, not the entry
                // passed to buildBlDeviceCommunication.
                iblViewNotify.onStatusChange(currentDevice);
                iblViewNotify.onConnected(currentDevice);
            }

            if (midiDeviceEventListener != null) {
                midiDeviceEventListener.onMidiChannelOpened(2);
            }
        }

        @Override
        public void onClosed() {
            LogKit.v("Communication onClosed");
            if (iblViewNotify != null) {
                iblViewNotify.onStatusChange(currentDevice);
                iblViewNotify.onDisconnected(currentDevice);
            }
            if (midiDeviceEventListener != null) {
                midiDeviceEventListener.onMidiChannelClosed(2);
            }
        }
    };

    /**
     * Marks the device current and CONNECTING on the calling thread, then runs the blocking
     * connect on a new thread via subscribeOn. With no observeOn, the chain's listener callbacks
     * also run on that background thread.
     */
    public void buildBlDeviceCommunication(final BLDeviceInfo deviceInfo) {
        setCurrentDevice(deviceInfo);
        deviceInfo.setConnectState(BLDeviceInfo.CONNECT_STATE_CONNECTING);
        if (iblViewNotify != null) {
            iblViewNotify.onStatusChange(deviceInfo);
            iblViewNotify.onConnectStart(deviceInfo);
        }
        Observable
                .create(new Observable.OnSubscribe<BluetoothSocket>() {
                    @Override
                    public void call(Subscriber<? super BluetoothSocket> subscriber) {
                        try {
                            // A failed connect becomes an error on the stream, so flatMap is
                            // skipped and the failure path below runs.
                            final BluetoothSocket socket = connectSocketAsync(deviceInfo.getDevice());
                            subscriber.onNext(socket);
                        } catch (Exception e) {
                            e.printStackTrace();
                            subscriber.onError(Exceptions.propagate(e));
                        }
                    }
                })
                .flatMap(new Func1<BluetoothSocket, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(BluetoothSocket socket) {
                        try {
                            // If creating or starting the communication socket throws, the field
                            // is reset and the raw socket closed so no open link is left behind,
                            // and the error continues down the chain.
                            communicationSocket = new CommunicationSocket(socket, onCommunicationListener);
                            communicationSocket.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                            communicationSocket = null;
                            try {
                                socket.close();
                            } catch (IOException e1) {
                                LogKit.e(e1.toString());
                            }
                            return Observable.error(e);
                        }
                        return Observable.just(true);
                    }
                }).onErrorReturn(new Func1<Throwable, Boolean>() {
            // Turns an error from either step into a false value: the current device is cleared
            // and the entry reset to DISCONNECTED, so connect can be tried again.
            @Override
            public Boolean call(Throwable throwable) {
                LogKit.e("Connect Fail");
                setCurrentDevice(null);
                if (iblViewNotify != null) {
                    iblViewNotify.onConnectFail(deviceInfo);
                }
                deviceInfo.setConnectState(BLDeviceInfo.CONNECT_STATE_DISCONNECTED);
                if (iblViewNotify != null) {
                    iblViewNotify.onStatusChange(deviceInfo);
                }
                return false;
            }
        }).subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<Boolean>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Performs the same reset as the onErrorReturn handler: clear the current
                        // device, notify failure, return the entry to DISCONNECTED.
                        LogKit.e("Connect Fail");
                        setCurrentDevice(null);
                        if (iblViewNotify != null) {
                            iblViewNotify.onConnectFail(deviceInfo);
                        }
                        deviceInfo.setConnectState(BLDeviceInfo.CONNECT_STATE_DISCONNECTED);
                        if (iblViewNotify != null) {
                            iblViewNotify.onStatusChange(deviceInfo);
                        }
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Receives true after the socket starts and false after onErrorReturn
                        // handled a failure; the value is not checked here.
                        LogKit.v("Connect Success");
                    }


                });
    }

    /**
     * Blocks the calling thread during connect(). On IOException the partly created socket is
     * closed before the exception is rethrown, so the caller only ever receives a connected
     * socket.
     */
    private BluetoothSocket connectSocketAsync(BluetoothDevice device) throws Exception {
        BluetoothSocket mbluetoothSocket = null;
        try {
            mbluetoothSocket = device.createRfcommSocketToServiceRecord(MY_UUID);
            LogKit.d("start connect socket");
            mbluetoothSocket.connect();
            return mbluetoothSocket;
        } catch (IOException e) {
            LogKit.e(e.toString());
            try {
                if (mbluetoothSocket != null) {
                    mbluetoothSocket.close();
                }
            } catch (IOException e1) {
                LogKit.e(e1.toString());
            }
            throw e;
        }
    }

}
