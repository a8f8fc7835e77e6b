/*
 * Runs the home screen: a pull-to-refresh list whose header holds a news banner and menu entries,
 * followed by pages of recommended content, and a piano button that shows piano discovery on the
 * network. A refresh loads news first; its success callback resets the page index and requests
 * page 0, and each non-empty page raises the index and may request the next. Piano state is kept
 * in three flags, deviceList and the current device held by PianoDeviceManager. refreshPianoState,
 * the PianoFinder callbacks and the EventBus handlers change that state, and updatePianoButton
 * turns it into the icon, the count badge and a disconnect notification. Update download events
 * drive a progress HUD and end with an install call.
 */
package cn.fenvifen.presentation.activitys;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvifen.R;
import cn.fenvifen.h5.DisconnectEvent;
import cn.fenvifen.h5.launcher.WebLauncher;
import cn.fenvifen.httpservice.prefs.UserPrefs;
import cn.fenvifen.httpservice.response.body.HomeListBody;
import cn.fenvifen.httpservice.response.body.NewNewsBody;
import cn.fenvifen.presentation.ActivityLauncher;
import cn.fenvifen.presentation.adapter.HomeHotAdapter;
import cn.fenvifen.presentation.customview.BadgeView;
import cn.fenvifen.presentation.customview.HomeMenu;
import cn.fenvifen.presentation.dialog.LayoutDialogFragment;
import cn.fenvifen.presentation.events.FindPianoDeviceEvent;
import cn.fenvifen.presentation.events.LoginFIndPianoEvent;
import cn.fenvifen.presentation.events.LoginSuccessEvent;
import cn.fenvifen.presentation.events.PianoConnectedEvent;
import cn.fenvifen.presentation.events.RefindPianoEvent;
import cn.fenvifen.presentation.presenter.HomePresenter;
import cn.fenvifen.presentation.presenter.NewNewsPresenter;
import cn.fenvifen.presentation.presenter.PianoFinder;
import cn.fenvifen.presentation.remotecontrol.PianoDevice;
import cn.fenvifen.presentation.remotecontrol.PianoDeviceManager;
import cn.bingoogolapple.bgabanner.BGABanner;
import cn.cyletro.projectbase.managers.StatisticalManager;
import cn.cyletro.projectbase.managers.VersionUpdateManager;
import cn.cyletro.projectbase.presentation.eventbus.VersionEvent;
import cn.cyletro.projectbase.utils.ScreenUtils;
import cn.cyletro.projectbase.utils.TimeoutLoad;

import com.fenvifen.frameworks.BaseActivity;
import com.fenvifen.frameworks.presenter.callback.ItemLoadCallback;
import com.fenvifen.frameworks.presenter.callback.ListLoadCallback;
import com.fenvifen.frameworks.widget.TitleBar;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.view.CommonHeader;
import com.github.jdsjlzx.view.LoadingFooter;
import com.kaopiz.kprogresshud.d;
import com.altevan.basekit.BitmapKit;
import com.altevan.basekit.LogKit;
import com.altevan.basekit.util.ListUtils;
import com.altevan.basekit.util.NetworkUtil;
import com.altevan.basekit.util.StatusBarTxtColor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.nonda.util.InstallUtil;

public class HomeActivity extends BaseActivity
        implements PianoFinder.DeviceListener, ListLoadCallback<NewNewsBody>, ItemLoadCallback<HomeListBody> {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.lvHoeBook)
    LRecyclerView lvHoeBook;
    @BindView(R.id.btnPiano)
    ImageView btnPiano;

    com.github.jdsjlzx.recyclerview.b_2 adapter;
    HomeHotAdapter homeAdapter;
    HomeHeaderViewHolder headerHolder;
    NewNewsPresenter newsPresenter;
    HomePresenter listPresenter;
    LinearLayoutManager layoutManager;

    private d progressHud;
    PianoFinder devicePresenter;
    /**
     * Holds the last search result copied in onDevicesFound. It is cleared before a new search,
     * when no devices are found, and when the user drops the connection. Its size decides which
     * dialog the piano button opens.
     */
    List<PianoDevice> deviceList = new ArrayList<>();
    BadgeView badge;

    /**
     * Set true only in onPianoFound once a current device exists. Cleared by the reconnect
     * dialog's OK button and by a Wi-Fi disconnect.
     */
    boolean pianoConnected = false;
    /**
     * Read only by reconnectPiano.
     */
    boolean deviceFound = false;
    /**
     * Set true when onPianoFound starts and false when the piano is shown as disconnected or Wi-Fi
     * drops. Together with pianoConnected it picks the icon and decides whether the notification
     * is posted or cancelled.
     */
    boolean pianoConnecting = false;
    /**
     * The next recommend page to request. It is reset to 0 on every news load and raised by one
     * for each non-empty page.
     */
    int pageIndex;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageIndex = 0;
        TimeoutLoad.load(getApplication());
        newsPresenter = new NewNewsPresenter(this, this);
        listPresenter = new HomePresenter(this, this);
        devicePresenter = new PianoFinder(this, this);
        // Must be set before any piano state update, because updatePianoButton can post or cancel
        // the notification through it.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        checkVersion2();
        // Fills the @BindView fields; initView uses titleBar, lvHoeBook and btnPiano, so this call
        // must come first.
        ButterKnife.bind(this);
        StatusBarTxtColor.StatusBarLightMode(this);
        if (isSupportSystemBar()) {
            getSystemBarTint().setTintDrawable(new ColorDrawable(0xffffffff));
        }
        initView();
    }

    @Override
    public int layout() {
        return R.layout.activity_home;
    }

    private void initView() {
        badge = new BadgeView(this, btnPiano);
        badge.setBadgeMargin(10, 7);
        badge.setTextSize(8);
        titleBar.setLeftClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (UserPrefs.isLogin()) {
                            openActivity(ScanActivity.class);
                        } else {
                            openActivity(LoginActivity.class);
                        }
                    }
                })
                .setRightClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });

        layoutManager = new LinearLayoutManager(this);
        homeAdapter = new HomeHotAdapter();
        adapter = new com.github.jdsjlzx.recyclerview.b_2(homeAdapter);
        lvHoeBook.setAdapter(adapter);
        lvHoeBook.setLayoutManager(layoutManager);
        lvHoeBook.setRefreshProgressStyle(22);
        lvHoeBook.setOnRefreshListener(new com.github.jdsjlzx.a.e() {
            @Override
            public void a_() {
                com.github.jdsjlzx.b.a_2.a(lvHoeBook, LoadingFooter.a_2.Normal);
                newsPresenter.loadNewNews();
                // The list is emptied at once; new pages arrive only after loadNewNews succeeds
                // and onSuccess3 requests page 0.
                homeAdapter.clear();
                // A connected piano is left alone; otherwise a pull to refresh also restarts
                // discovery.
                if (!pianoConnected) refreshPianoState();
            }
        });
        lvHoeBook.setOnLoadMoreListener(new com.github.jdsjlzx.a.d() {
            @Override
            public void a() {
                LoadingFooter.a_2 state = com.github.jdsjlzx.b.a_2.a(lvHoeBook);
                // Ignores the call while a page is loading or the end has been reached, so
                // repeated scrolling cannot queue duplicate page requests.
                if (state == LoadingFooter.a_2.Loading || state == LoadingFooter.a_2.TheEnd)
                    return;
                com.github.jdsjlzx.b.a_2.a(HomeActivity.this, lvHoeBook, 1, LoadingFooter.a_2.Loading, null);
                LogKit.d("==onloadMore..");
                listPresenter.loadHomeRecommend(pageIndex);
            }
        });

        CommonHeader header = new CommonHeader(this, R.layout.layout_header_home_msg);
        // The holder binds the header's banner and menu views, and becomes the banner's adapter
        // and click delegate.
        headerHolder = new HomeHeaderViewHolder(header);
        adapter.a(header);
        lvHoeBook.b();
    }

    /**
     * Restarts the banner auto play that onPause stopped, and checks the piano again every time
     * the screen comes back to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (headerHolder.banner != null) {
            headerHolder.banner.startAutoPlay();
        }
        refreshPianoState();
    }

    /**
     * Handles the header menu entries and the piano button. Every entry except the music room
     * sends users who are not logged in to login first.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnPianoRoom:
                if (UserPrefs.isLogin()) {
                    openActivity(PracticeRoomActivity.class);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.btnPiano:
                // A piano that was connected but is no longer connecting is the disconnected state
                // that updatePianoButton reports. This dialog lets the user forget it: OK cancels
                // the notification, clears the current device, the flag and the list, and then
                // searches again.
                if (pianoConnected && !pianoConnecting) {
                    LayoutDialogFragment dialog = new LayoutDialogFragment(R.layout.dialog_reconn_piano);
                    dialog
                            .addClickListener(R.id.btnOk, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    notificationManager.cancel(NOTIFICATION_ID);
                                    PianoDeviceManager.setCurrentDevice(null);
                                    pianoConnected = false;
                                    deviceList.clear();
                                    refreshPianoState();
                                    dialog.dismiss();
                                }
                            })
                            .addClickListener(R.id.btnCancel, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                    dialog.show(getSupportFragmentManager(), "reconn_piano");
                } else {
                    // If the last search found nothing, the user only sees a notice. Otherwise the
                    // phone-state permission request runs first, and its result comes back through
                    // onRequestPermissionsResult.
                    if (deviceList.size() == 0) {
                        LayoutDialogFragment dialog = new LayoutDialogFragment(R.layout.dialog_not_found_piano);
                        dialog.addClickListener(R.id.btnOk, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show(getSupportFragmentManager(), "not_found");
                    } else {
                        HomeActivityPermissions.requestPhoneStatePermission(this);
                    }
                }
                break;
            case R.id.btnPianoSNS:
                if (UserPrefs.isLogin()) openActivity(PianoSnsActivity.class);
                else openActivity(LoginActivity.class);
                break;
            case R.id.btnMusicRoom:
                openActivity(OdeumActivity.class);
                break;
            case R.id.btnMine:
                if (UserPrefs.isLogin()) openActivity(MineActivity.class);
                else openActivity(LoginActivity.class);
                break;
        }
    }

    /**
     * Opens the remote screen for the current device when one is set. When no device is set and
     * deviceFound is false, it clears the current device and opens the device finder screen
     * instead.
     */
    private void reconnectPiano() {
        if (PianoDeviceManager.getCurrentDevice() != null) {
            ActivityLauncher.openPianoRemote(this, PianoDeviceManager.getCurrentDevice());
        } else if (deviceFound) {
            if (PianoDeviceManager.getCurrentDevice() != null) {
                ActivityLauncher.openPianoRemote(this, PianoDeviceManager.getCurrentDevice());
            }
        } else {
            PianoDeviceManager.setCurrentDevice(null);
            openActivity(FindPianoDeviceActivity.class);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefindPiano(RefindPianoEvent ev) {
        deviceList.clear();
        devicePresenter.startSearch();
    }

    /**
     * The first event, or any event with status 6, only builds the HUD and is not applied to it.
     * Later events with status 3 update the HUD while progressHud.b() is true. The percent is sofa
     * over total as a float, times 100, so 512 of 2048 gives 25. When sofa reaches total, the file
     * at apkpath is installed. A total of zero or less switches to the SPIN_INDETERMINATE style
     * and never installs from this branch. Status -3 installs directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVersionEvent(VersionEvent ev) {
        if (progressHud != null && ev.status != 6) {
            if (progressHud.b() && ev.status == 3) {
                if (ev.total <= 0) {
                    progressHud.a(d.b_2.SPIN_INDETERMINATE);
                } else {
                    progressHud.c((int) ((float) ev.sofa / ev.total * 100));
                }
                if (ev.total > 0 && ev.sofa >= ev.total) {
                    installApk(ev.apkpath, ev.cancelable);
                }
            } else if (ev.status == -3) {
                installApk(ev.apkpath, ev.cancelable);
            }
        } else {
            progressHud = d.a(this, d.b_2.PIE_DETERMINATE)
                    .a("请耐心等待")
                    .b(false)
                    .a(0.5f)
                    .b(100)
                    .a(false)
                    .b("正在下载文件")
                    .a();
        }
    }

    /**
     * Does nothing once the activity is finishing or destroyed, so the HUD is never touched after
     * teardown. The install uses the application context and the file at path.
     */
    private void installApk(String path, boolean cancelable) {
        if (!isDestroyed() && !isFinishing()) {
            if (progressHud != null) {
                if (cancelable) progressHud.c();
                progressHud.a("请安装更新");
                progressHud.b("下载完成");
            }
            InstallUtil.install(getApplicationContext(), new File(path));
        }
    }

    /**
     * Without a network, it only marks an existing current device as disconnected and stops. With
     * a network, an existing current device counts as found. When there is no device and no
     * connection flag, it clears the list, resets the button to zero devices and starts a new
     * search through devicePresenter.
     */
    private void refreshPianoState() {
        if (!NetworkUtil.isConnect(this)) {
            if (PianoDeviceManager.getCurrentDevice() != null) {
                showPianoDisconnected();
            }
            return;
        }
        if (PianoDeviceManager.getCurrentDevice() != null) {
            onPianoFound();
        } else if (!pianoConnected) {
            deviceList.clear();
            updatePianoButton(0, false);
            devicePresenter.startSearch();
        }
    }

    /**
     * pianoConnecting is set on the calling thread before the posted block runs. The block reads
     * the current device again before it sets pianoConnected and posts the two events, and shows
     * the unavailable state if the device is gone.
     */
    private void onPianoFound() {
        pianoConnecting = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PianoDevice dev = PianoDeviceManager.getCurrentDevice();
                if (dev == null) {
                    showPianoUnavailable();
                    return;
                }
                pianoConnected = true;
                EventBus.getDefault().post(new PianoConnectedEvent(dev));
                EventBus.getDefault().post(new LoginFIndPianoEvent());
                updatePianoStatus();
            }
        });
    }

    private void showPianoDisconnected() {
        pianoConnecting = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showPianoUnavailable();
            }
        });
    }

    /**
     * With a current device, the badge is hidden and the icon is left to the connection checks in
     * updatePianoButton. Without one, the badge shows the list size and the icon follows it.
     */
    private void updatePianoStatus() {
        if (PianoDeviceManager.getCurrentDevice() != null) {
            updatePianoButton(0, false);
        } else {
            updatePianoButton(deviceList.size(), true);
        }
    }

    private void showPianoUnavailable() {
        updatePianoButton(0, true);
    }

    /**
     * Runs three passes in order, and later passes override the icon. First, when isIconNeedChange
     * is set, the count picks icon_piano_hui for 0 or icon_piano_zi otherwise, and the badge is
     * shown or hidden. Second, if pianoConnected is set, the icon follows pianoConnecting instead.
     * Last, zero devices with no connection forces icon_piano_hui. Example: (2, true) with
     * pianoConnected true and pianoConnecting false sets icon_piano_zi, shows badge 2, then
     * switches to icon_piano_hui and posts the notification.
     */
    private void updatePianoButton(int deviceNum, boolean isIconNeedChange) {
        if (isIconNeedChange) {
            if (deviceNum == 0) btnPiano.setImageResource(R.drawable.icon_piano_hui);
            else btnPiano.setImageResource(R.drawable.icon_piano_zi);
        }
        if (deviceNum == 0) badge.hide();
        else {
            badge.setText(String.valueOf(deviceNum));
            badge.show();
        }
        if (pianoConnected) {
            btnPiano.setImageResource(pianoConnecting ? R.drawable.icon_piano_zi : R.drawable.icon_piano_hui);
            if (pianoConnecting) {
                // notificationShown limits the notification to one post while disconnected, and
                // limits cancel to times when it was posted.
                if (notificationShown) {
                    notificationManager.cancel(NOTIFICATION_ID);
                    notificationShown = false;
                }
            } else {
                if (!notificationShown) showReconnectNotification("当前与钢琴的连接已断开！");
            }
        }
        if (deviceNum == 0 && !pianoConnected) {
            btnPiano.setImageResource(R.drawable.icon_piano_hui);
        }
    }

    /**
     * Posts updatePianoStatus to the UI thread because it changes views; onDevicesFound uses it.
     */
    private void updatePianoStatusOnUi() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updatePianoStatus();
            }
        });
    }

    /**
     * When offline, no version check is made.
     */
    private void checkVersion2() {
        if (!NetworkUtil.isConnect(this)) {
            return;
        }
        VersionUpdateManager.getInstance().checkVersion(this, false, false, "3.2.4");
    }

    /**
     * Package-private, so other code in this package can start a reconnect without reaching the
     * private method.
     */
    void connectPiano() {
        reconnectPiano();
    }

    /**
     * Replaces deviceList with the new result and shares it through PianoDeviceManager and a
     * FindPianoDeviceEvent. Then it either keeps the current device or puts the count on the badge
     * and redraws the button on the UI thread. Example: two devices found gives deviceFound false
     * and a badge of 2.
     */
    @Override
    public void onDevicesFound(List<PianoDevice> devices) {
        deviceList.clear();
        deviceList.addAll(devices);
        PianoDeviceManager.setDeviceList(devices);
        EventBus.getDefault().post(new FindPianoDeviceEvent(devices));
        PianoDevice currentDevice = PianoDeviceManager.getCurrentDevice();
        // deviceFound is true only when exactly one device is found and it equals the current one.
        deviceFound = devices.size() == 1 && currentDevice != null && devices.get(0).equals(currentDevice);
        if (deviceFound) {
            PianoDeviceManager.setCurrentDevice(currentDevice);
        } else {
            badge.setText(String.valueOf(devices.size()));
            badge.show();
            updatePianoStatusOnUi();
        }
    }

    @Override
    public void onNoDevices() {
        deviceList.clear();
        LogKit.d("==udp onFail.");
        showPianoDisconnected();
        // The event carries a null list here, so subscribers receive null when nothing was found.
        EventBus.getDefault().post(new FindPianoDeviceEvent(null));
    }

    @Override
    public void onComplete() {
    }

    /**
     * Reloading the news after login also restarts the recommend list from page 0 through
     * onSuccess3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent ev) {
        newsPresenter.loadNewNews();
    }

    /**
     * Drops the current device and both flags, and replaces the finder with a new PianoFinder for
     * later searches. updatePianoStatus then redraws the button from whatever is left in
     * deviceList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDisWifiEvent(DisconnectEvent ev) {
        PianoDeviceManager.setCurrentDevice(null);
        pianoConnected = false;
        pianoConnecting = false;
        devicePresenter = null;
        devicePresenter = new PianoFinder(this, this);
        updatePianoStatus();
    }

    NotificationManager notificationManager;
    boolean notificationShown;
    /**
     * Posting and cancelling use the same id, so at most one piano notification exists at a time.
     */
    private static final int NOTIFICATION_ID = 2001;

    /**
     * Tapping the notification opens HomeActivity, and auto cancel removes the notification on
     * that tap.
     */
    private void showReconnectNotification(String msg) {
        notificationShown = true;
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        PendingIntent intent = PendingIntent.getActivity(this, 0, new Intent(this, HomeActivity.class), 0);
        Notification notification = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(bm)
                .setTicker("当前与钢琴的连接已断开！")
                .setContentTitle("钢琴连接提醒")
                .setContentText(msg)
                .setContentIntent(intent)
                .setAutoCancel(true)
                .setNumber(1)
                .build();
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    /**
     * News results fill the banner and restart the recommend list: the adapter is emptied and page
     * 0 is requested.
     */
    @Override
    public void onSuccess3(List<NewNewsBody> results) {
        lvHoeBook.a();
        headerHolder.banner.setData(results, null);
        headerHolder.banner.startAutoPlay();
        homeAdapter.clear();
        pageIndex = 0;
        listPresenter.loadHomeRecommend(pageIndex);
    }

    /**
     * An empty result list marks the end and stops load-more. Otherwise the page is added and
     * pageIndex moves forward.
     */
    @Override
    public void onSuccess2(HomeListBody result) {
        lvHoeBook.a();
        com.github.jdsjlzx.b.a_2.a(lvHoeBook, LoadingFooter.a_2.Normal);
        if (ListUtils.isEmpty(result.getResultList())) {
            lvHoeBook.setNoMore(true);
            com.github.jdsjlzx.b.a_2.a(this, lvHoeBook, 1, LoadingFooter.a_2.TheEnd, null);
        } else {
            homeAdapter.addItem(result);
            pageIndex++;
            // keep loading while the last item is still above the bottom of the screen
            lvHoeBook.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Looks up the item at adapter count plus one; with 5 items it checks position
                    // 6. If that view is off screen, the lookup returns null and no further page
                    // is requested.
                    int position = homeAdapter.getItemCount() + 1;
                    View view = layoutManager.findViewByPosition(position);
                    if (view == null) return;
                    Rect mScrollBounds = new Rect();
                    view.getGlobalVisibleRect(mScrollBounds);
                    // top is the visible top plus the full view height, which is the item's bottom
                    // edge. With a screen height of 1920 and a bottom at 1500, another page is
                    // requested.
                    int top = mScrollBounds.top + view.getHeight();
                    if (ScreenUtils.ScreenHeight(HomeActivity.this) > top) {
                        listPresenter.loadHomeRecommend(pageIndex);
                    }
                }
            }, 300);
        }
    }

    /**
     * A failed page leaves pageIndex unchanged, so the next load-more asks for the same page
     * again.
     */
    @Override
    public void onError2(int errorCode, String msg) {
        lvHoeBook.a();
        com.github.jdsjlzx.b.a_2.a(lvHoeBook, LoadingFooter.a_2.NetWorkError);
    }

    /**
     * Binds the header views when it is constructed and acts as the banner's adapter and click
     * delegate. The banner models are the NewNewsBody items from onSuccess3, which both callbacks
     * cast back.
     */
    static class HomeHeaderViewHolder implements BGABanner.Adapter, BGABanner.Delegate {
        @BindView(R.id.banner)
        BGABanner banner;
        @BindView(R.id.btnMusicRoom)
        HomeMenu btnMusicRoom;
        @BindView(R.id.btnPianoRoom)
        HomeMenu btnPianoRoom;
        @BindView(R.id.btnPianoSNS)
        HomeMenu btnPianoSNS;
        @BindView(R.id.btnMine)
        HomeMenu btnMine;

        HomeHeaderViewHolder(View v) {
            ButterKnife.bind(this, v);
            banner.setDelegate(this);
            banner.setAdapter(this);
        }

        @Override
        public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
            NewNewsBody body = (NewNewsBody) model;
            BitmapKit.getInstance().display(view, body.getCover());
        }

        @Override
        public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
            // Records the open with the news id before it launches the share page for the item's
            // source and url.
            NewNewsBody body = (NewNewsBody) model;
            StatisticalManager.openNews(banner.getContext(), body.getId());
            WebLauncher.openShareWeb(view.getContext(), body.getSource(), body.getUrl());
        }
    }

    /**
     * Stops the banner auto play while the screen is hidden; onResume starts it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (headerHolder.banner != null) {
            headerHolder.banner.stopAutoPlay();
        }
    }

    /**
     * Back sends the user to the launcher home screen instead of finishing this activity.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressHud != null && progressHud.b()) {
            progressHud.c();
        }
        progressHud = null;
    }

    /**
     * Passes the result to HomeActivityPermissions, which pairs it with the request made from the
     * piano button.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HomeActivityPermissions.onPermissionResult(this, requestCode, grantResults);
    }
}
