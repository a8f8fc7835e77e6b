/*
 * Lists piano devices and marks the one PianoDeviceManager holds as current. The list starts from
 * the manager's cached device list. The refresh button clears it and posts a RefindPianoEvent, and
 * a FindPianoDeviceEvent refills both the adapter and that cache. Picking a different device
 * stores it as current, opens the remote screen for it and finishes. Picking the current device
 * only toasts and finishes. setupAdapter must run after ButterKnife.bind because it uses lv.
 */
package cn.fenvifen.presentation.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvifen.R;
import cn.fenvifen.presentation.ActivityLauncher;
import cn.fenvifen.presentation.events.FindPianoDeviceEvent;
import cn.fenvifen.presentation.events.RefindPianoEvent;
import cn.fenvifen.presentation.remotecontrol.PianoDevice;
import cn.fenvifen.presentation.remotecontrol.PianoDeviceManager;

import com.fenvifen.frameworks.BaseActivity;
import com.fenvifen.frameworks.async.ProgressHudFactory;
import com.fenvifen.frameworks.widget.TitleBar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.altevan.basekit.util.ListUtils;
import com.altevan.viewbind.ViewFinder;
import com.altevan.viewbind.widget.BaseAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindPianoDeviceActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.lv)
    ListView lv;
    /**
     * Created in setupAdapter at the end of onCreate and shared by the refresh click, the item
     * click and the event handler, all of which run only after onCreate returns.
     */
    BaseAdapter<PianoDevice> deviceAdapter;
    KProgressHUD searchingHud;
    KProgressHUD connectingHud;
    @Override
    public int layout() {
        return R.layout.activity_find_piano_device;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isSupportSystemBar()) {
            getSystemBarTint().setTintColor(0);
        }
        // The two HUDs need no bound views, so building them before ButterKnife.bind is fine.
        connectingHud = ProgressHudFactory.create(this).a(true).b("连接中");
        searchingHud = ProgressHudFactory.create(this).b("搜索中");
        ButterKnife.bind(this);
        titleBar.enableBackNavigation(this);
        titleBar.setTitle("我的Find智慧钢琴");
        titleBar.setLeftTxt("关闭");
        titleBar.setRightSrc(R.drawable.icon_refresh);
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the list first keeps stale devices from showing while a new search
                // runs.
                deviceAdapter.clear();
                searchingHud.a();
                //搜索获取设备
                EventBus.getDefault().post(new RefindPianoEvent());
            }
        });
        setupAdapter();
    }

    private void setupAdapter() {
        deviceAdapter = new BaseAdapter<PianoDevice>(this, R.layout.item_piano_device) {
            @Override
            public void dataBind(int position, PianoDevice item, ViewFinder finder) {
                PianoDevice currentDevice = PianoDeviceManager.getCurrentDevice();
                // With no current device, every row shows the not-connected text and no image.
                if (currentDevice != null && item.equals(currentDevice)) {
                    finder.getViewHelper().setText(R.id.tvFindState, "已连接");
                    finder.getViewHelper().setImageResource(R.id.imgCk, R.drawable.icon_find_connected);
                } else {
                    finder.getViewHelper().setText(R.id.tvFindState, "未连接");
                    finder.getViewHelper().setImageDrawable(R.id.imgCk, null);
                }
            }
        };
        lv.setAdapter(deviceAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                /**
                 *  判断piano是否存在
                 *  存在表示piano已连接,不需要重连
                 *  */
                PianoDevice currentDevice = deviceAdapter.getItem(position);
                // The tapped item is compared with the manager's current device, so tapping the
                // already-connected row skips reconnecting.
                if (currentDevice.equals(PianoDeviceManager.getCurrentDevice())) {
                    Toast("已经连接,不需要重新连接");
                } else {
                    connectingHud.a();
                    PianoDevice device = deviceAdapter.getItem(position);
                    // The device is stored as current before the remote screen opens, so rows
                    // drawn afterwards mark it connected.
                    PianoDeviceManager.setCurrentDevice(device);
                    ActivityLauncher.openPianoRemote(FindPianoDeviceActivity.this, device);
                }
                // Both branches end here: the rows are redrawn, c() is called on connectingHud and
                // the activity closes.
                deviceAdapter.notifyDataSetChanged();
                connectingHud.c();
                finish();
            }
        });
        // The adapter is filled from the cache only when the cached list has entries.
        if (!ListUtils.isEmpty(PianoDeviceManager.getDeviceList())) {
            deviceAdapter.setDataList(PianoDeviceManager.getDeviceList());
        }
    }

    /**
     * EventBus delivers this on the main thread, where the adapter and toast are touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFindPiano(final FindPianoDeviceEvent event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                searchingHud.c();
                // An empty result leaves the list cleared by the refresh click and shows a toast.
                if (ListUtils.isEmpty(event.getDeviceList())) {
                    Toast("没有搜寻到Find钢琴");
                } else {
                    deviceAdapter.setDataList(event.getDeviceList());
                    PianoDeviceManager.setDeviceList(event.getDeviceList());
                }
            }
        });

    }
}
