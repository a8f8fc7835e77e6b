/*
 * Finds devices on the local network by UDP broadcast. startSearch first ages the known devices
 * and drops those no longer alive. It then sends a search packet, parses each JSON reply into a
 * PianoDevice and merges it into the shared devices list. Finally it hands a copy of the list to
 * the DeviceListener. A background scan via AsyncLoader races an 8-second CountDownTimer, and
 * whichever ends first reports the result and clears searching. The devices list is touched only
 * while holding its own lock.
 */
package cn.fenvifen.presentation.presenter;

import android.content.Context;
import android.os.CountDownTimer;

import cn.fenvifen.presentation.remotecontrol.Broadcaster;
import cn.fenvifen.presentation.remotecontrol.PianoDevice;

import com.fenvifen.frameworks.async.AsyncLoader;
import com.fenvifen.frameworks.presenter.BasePresenter;
import com.altevan.basekit.LogKit;
import com.altevan.basekit.gson.GsonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Subscription;

public class PianoFinder extends BasePresenter<PianoFinder.DeviceListener> {
    public PianoFinder(Context context, DeviceListener listener) {
        super(context, listener);
        // Each completed or failed scan replaces this with a new Broadcaster for the next search.
        broadcaster = new Broadcaster(context);
    }

    /**
     * 是否正在搜索本地网络的设备
     */
    boolean searching;

    /**
     * A call made while a search is running is ignored. searching is reset when the scan completes
     * (no more replies within the broadcaster's timeout) or fails, or in the timer's onFinish, 8
     * seconds after the start, whichever comes first.
     */
    public void startSearch() {
        if (searching)
            return;

        searching = true;
        // The scan's onCompleted or, if the scan is still running after 8 seconds, the timer ends
        // the search. The timer's onFinish unsubscribes the scan, closes the broadcaster and reports
        // whatever devices are known.
        timeoutTimer.start();

        // Drops any subscription left from an earlier search before the new scan starts.
        if (scanSubscription != null) {
            scanSubscription.unsubscribe();
        }
        scanSubscription = AsyncLoader.fromSupplier(new AsyncLoader.ResultSupplier() {
            @Override
            public Object call() {
                return scanDevices();
            }


            // Every known device is weakened on each scan and removed once isAlive turns false; a
            // device that replies again is revived, so only devices that keep answering stay
            // listed.
            public List<PianoDevice> scanDevices() {
                synchronized (devices) {
                    Iterator<PianoDevice> it = devices.iterator();
                    while (it.hasNext()) {
                        PianoDevice element = it.next();
                        element.weaken();
                        if (!element.isAlive())
                            it.remove();
                    }
                }

                // If opening fails, no packet is sent and the current list is returned as it is.
                if (broadcaster.open(port)) {
                    if (broadcaster.sendPacket(searchPacket.getBytes())) {
                        // Receives until no reply comes within the broadcaster's timeout.
                        while (broadcaster.recvPacket(recvBuffer)) {
                            {
                                try {
                                    // getRecvLength limits the string to this reply, because the
                                    // same buffer is reused for every packet.
                                    String data = new String(recvBuffer, 0, broadcaster.getRecvLength(), "utf8");
                                    // A reply that is not valid JSON throws and is caught below,
                                    // so one bad packet does not end the receive loop.
                                    PianoDevice device = GsonUtils.getGson().fromJson(data, PianoDevice.class);
                                    synchronized (devices) {
                                        boolean found = false;

                                        for (PianoDevice element : devices) {
                                            // Matching relies on PianoDevice.equals; a known
                                            // device is revived instead of being added again.
                                            if (element.equals(device)) {
                                                element.revive();
                                                found = true;
                                            }
                                        }

                                        if (!found) {
                                            LogKit.d("==udp recv : " + data);
                                            devices.add(device);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // Cancelled once receiving ends so the timer's onFinish does not report the
                    // same search a second time.
                    timeoutTimer.cancel();
                }

                synchronized (devices) {
                    // The caller gets a copy, so later scans can change devices while the listener
                    // holds this list.
                    return new ArrayList<>(devices);
                }
            }
        })
                .subscribe(new AsyncLoader.ResultListener() {
                    @Override
                    public void onSuccess(Object data) {
                        onDevicesFound((List<PianoDevice>) data);
                    }

                    @Override
                    public void onCompleted() {
                        // The used broadcaster is closed and replaced, so the next startSearch
                        // opens a fresh one.
                        broadcaster.close();
                        broadcaster = null;
                        broadcaster = new Broadcaster(context);
                        timeoutTimer.cancel();
                        searching = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogKit.e("udp:", e);
                        broadcaster = null;
                        broadcaster = new Broadcaster(context);
                        // Reports no devices even if earlier searches left entries in devices.
                        view.onNoDevices();
                        timeoutTimer.cancel();
                        searching = false;
                    }

                    public void onDevicesFound(List<PianoDevice> list) {
                        view.onDevicesFound(list);
                    }


                });
    }

    /**
     * UDP port and payload of the discovery broadcast; replies are parsed as JSON for PianoDevice.
     */
    int port = 5673;
    String searchPacket = "findpiano";

    Subscription scanSubscription;
    /**
     * Runs 8000 ms with 1000 ms ticks; a scan that ends first cancels it. Only onFinish does
     * anything.
     */
    CountDownTimer timeoutTimer = new CountDownTimer(1000 * 8, 1000) {

        public void onTick(long millisUntilFinished) {
        }

        public void onFinish() {

            // scanSubscription is set just after the timer starts in startSearch, so it is present
            // when this runs eight seconds later.
            if (!scanSubscription.isUnsubscribed()) {
                scanSubscription.unsubscribe();
            }

            searching = false;
            broadcaster.close();

            List<PianoDevice> known;
            synchronized (devices) {
                known = new ArrayList<>(devices);
            }
            // The report may include devices from earlier searches that have not aged out yet.
            if (known.size() == 0) {
                view.onNoDevices();
            } else {
                view.onDevicesFound(known);
            }
        }
    };


    /**
     * Shared by the scan and the timer; every access shown here synchronizes on the list itself.
     */
    ArrayList<PianoDevice> devices = new ArrayList<>();

    public interface DeviceListener {
        void onNoDevices();

        void onDevicesFound(List<PianoDevice> names);
    }

    Broadcaster broadcaster;

    /**
     * Reused for every reply; getRecvLength tells how much of it the last reply filled.
     */
    byte[] recvBuffer = new byte[200];


}
