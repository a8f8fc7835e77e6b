package gogo.gogomusic;

import static gogo.gogomusic.AppHarness.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.cyletro.projectbase.application.DevService;
import cn.cyletro.projectbase.connection.device.EPianoDeviceManager;
import cn.cyletro.projectbase.data.MIDIEvent;
import cn.cyletro.projectbase.managers.VersionUpdateManager;
import cn.cyletro.projectbase.notifyEvents.MidiDeviceMountChangeEvent;
import cn.cyletro.projectbase.notifyEvents.MidiEventReceivedEvent;
import cn.fenvifen.R;
import cn.fenvifen.h5.WebActivity;
import cn.fenvifen.httpservice.HttpService;
import cn.fenvifen.httpservice.prefs.UserPrefs;
import cn.fenvifen.httpservice.utils.QRBuilder;
import cn.fenvifen.presentation.activitys.BuyMusicActivity;
import cn.fenvifen.presentation.activitys.FindPianoDeviceActivity;
import cn.fenvifen.presentation.activitys.ScanActivity;
import cn.fenvifen.presentation.activitys.ScannerResultActivity;
import cn.fenvifen.presentation.activitys.dm7.ZXingScannerView;
import cn.fenvifen.presentation.dialog.BluetoothListDialog;
import cn.fenvifen.presentation.remotecontrol.PianoDeviceManager;
import cn.fenvifen.util.QrCodeUtils;
import stubs.piano.PianoStandIn;

/** The device jobs: pianos on the LAN (J60), QR scan (J61), Bluetooth keyboard (J63), update (J03), dev overlay (J04). */
@RunWith(RobolectricTestRunner.class)
public class DevicesTest {

    /** Starts the stand-in before the app (whose start reads its address). */
    @BeforeClass
    public static void startBackend() {
        AppHarness.BACKEND.getUrl();
    }

    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** J60: Home finds the piano stand-in (badge 1); its piano button lists it; picking it opens its remote control. */
    @Test
    public void findPianoAndOpenRemote() throws Exception {
        grant(Manifest.permission.READ_PHONE_STATE);
        try (PianoStandIn piano = PianoStandIn.start("Find-P1")) {
            Activity home = AppHarness.startApp();
            View btnPiano = home.findViewById(R.id.btnPiano);
            TextView badge = (TextView) ((ViewGroup) btnPiano.getParent()).getChildAt(1);
            idleUntil(() -> badge.getVisibility() == View.VISIBLE, 10000);
            assertEquals("1", badge.getText().toString());

            btnPiano.performClick();
            Activity find = AppHarness.next(home, 5000);
            assertTrue(find instanceof FindPianoDeviceActivity);
            ListView lv = find.findViewById(R.id.lv);
            assertEquals(1, lv.getAdapter().getCount());
            View row = lv.getAdapter().getView(0, null, lv);
            lv.performItemClick(row, 0, 0);
            Intent web = shadowOf(find).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertTrue(web.getStringExtra("URL").startsWith("file:///android_asset/www/remotecontrol/index.html"
                    + "#pages/pianoControl?ip=" + piano.getIp() + "&pianoName=Find-P1&pwd=pwd&userName="));
        } finally {
            PianoDeviceManager.setCurrentDevice(null); // the next test's app starts with no piano picked
            PianoDeviceManager.setDeviceList(null);
        }
    }

    /**
     * Shows the scanner one camera frame (640x480, rotated to portrait by the scanner) carrying text as the
     * app's own QR bitmap inside the viewfinder, and returns the result screen the scanner opens.
     */
    private static Activity scan(Activity scanner, String text) {
        ZXingScannerView view = (ZXingScannerView) ((ViewGroup) scanner.findViewById(R.id.capture_container)).getChildAt(0);
        idleUntil(() -> view.getFramingRectInPreview(480, 640) != null, 5000);
        Rect frame = view.getFramingRectInPreview(480, 640);
        Bitmap qr = QrCodeUtils.createQrCode(scanner, text);
        int left = frame.centerX() - qr.getWidth() / 2, top = frame.centerY() - qr.getHeight() / 2;
        byte[] data = new byte[640 * 480 * 3 / 2];
        for (int y = 0; y < 480; y++) {
            for (int x = 0; x < 640; x++) {
                int qx = 479 - y - left, qy = x - top;
                boolean dark = qx >= 0 && qy >= 0 && qx < qr.getWidth() && qy < qr.getHeight() && Color.alpha(qr.getPixel(qx, qy)) != 0;
                data[x + y * 640] = (byte) (dark ? 0 : 255);
            }
        }
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(640, 480);
        camera.setParameters(parameters);
        view.onPreviewFrame(data, camera);
        return AppHarness.next(scanner, 5000);
    }

    private static Activity scanAgain(String text) {
        return scan(Robolectric.buildActivity(ScanActivity.class).setup().get(), text);
    }

    private static String result(Activity a) {
        return ((TextView) a.findViewById(R.id.tvResult)).getText().toString();
    }

    /** J61: Home's scan button; each kind of code: a TV to sign in, a user to befriend, a music to buy, a link, text. */
    @Test
    public void scanQrCodes() throws Exception {
        grant(Manifest.permission.CAMERA);
        HttpService.getAccoutService(RuntimeEnvironment.getApplication()).login("13800000004", "pass44");
        JsonObject tv = new JsonObject();
        tv.addProperty("sessionId", "tv-s1");
        AppHarness.BACKEND.getStore().array("tvSessions").add(tv);
        Activity home = AppHarness.startApp();
        ((ViewGroup) home.findViewById(R.id.titleBar)).getChildAt(0).performClick();
        Activity scanner = AppHarness.next(home, 5000);

        Activity tvResult = scan(scanner, "http://tv.example/bind?qrType=tv&deviceName=TV-01&sessionId=tv-s1");
        assertTrue(tvResult instanceof ScannerResultActivity);
        assertEquals("TV-01", result(tvResult));
        tvResult.findViewById(R.id.btnAction).performClick();
        idleUntil(tvResult::isFinishing, 10000);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(tv.get("bound").getAsBoolean());

        String user = QRBuilder.createUserQR("http://app.example/user", 5, "", "小刚");
        Activity friend = scanAgain(user);
        idleUntil(() -> friend.findViewById(R.id.btnAction) != null, 10000);
        assertEquals("小刚", result(friend));
        friend.findViewById(R.id.btnAction).performClick();
        idleUntil(friend::isFinishing, 10000);
        assertEquals("已互相关注", ShadowToast.getTextOfLatestToast());
        Activity isFriend = scanAgain(user);
        idleUntil(() -> isFriend.findViewById(R.id.tvResult) != null, 10000);
        assertEquals(null, isFriend.findViewById(R.id.btnAction));

        Activity findbuy = scanAgain("http://find.example/buy?qrType=findbuy&userId=4&musicId=201");
        idleUntil(findbuy::isFinishing, 10000);
        Intent buy = shadowOf(findbuy).getNextStartedActivity();
        assertEquals(BuyMusicActivity.class.getName(), buy.getComponent().getClassName());
        Activity otherUser = scanAgain("http://find.example/buy?qrType=findbuy&userId=5&musicId=201");
        assertTrue(otherUser.isFinishing());
        assertEquals("请确认app和钢琴的用户是否一致", ShadowToast.getTextOfLatestToast());

        Activity link = scanAgain("https://www.example.com/page");
        assertTrue(link.isFinishing());
        assertEquals("https://www.example.com/page", shadowOf(link).getNextStartedActivity().getStringExtra("URL"));

        assertEquals("弹钢琴 123", result(scanAgain("弹钢琴 123")));
    }

    /** The downloader's service, bound as the system would bind it. */
    private static void downloadService() {
        Application app = RuntimeEnvironment.getApplication();
        FileDownloadService service = Robolectric.setupService(FileDownloadService.SeparateProcessService.class);
        IBinder binder = service.onBind(new Intent(app, FileDownloadService.SeparateProcessService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), binder);
    }

    /** J03: with a newer version offered, Home's start shows it, downloads the APK and hands it to the installer. */
    @Test
    public void versionUpdate() {
        downloadService();
        JsonObject offered = AppHarness.BACKEND.getStore().array("app").get(0).getAsJsonObject();
        offered.addProperty("version", "3.3.0");
        // as on a device, the app's external files (where the APK goes) lie on external storage, which the installer's FileProvider shares
        File externalFiles = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        ShadowEnvironment.setExternalStorageDirectory(externalFiles.getParentFile().getParentFile().getParentFile().getParentFile().toPath());
        try {
            AppHarness.startApp();
            idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 10000);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(AppHarness.visibleTexts(dialog.getWindow().getDecorView()).contains("修复已知问题，提升稳定性。"));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Intent[] install = new Intent[1];
            idleUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the downloader reports on a delay
                install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return install[0] != null && Intent.ACTION_VIEW.equals(install[0].getAction());
            }, 15000);
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            assertTrue(install[0].getData().getPath().endsWith(".apk"));
        } finally {
            offered.addProperty("version", "3.2.4");
        }
    }

    /** J03: with the current version offered, Home starts quietly; a check that shows the latest says so. */
    @Test
    public void versionIsLatest() {
        Activity home = AppHarness.startApp();
        VersionUpdateManager.getInstance().checkVersion(home, false, true, "3.2.4");
        idleUntil(() -> home.getString(R.string.base_is_latest).equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    /** Collects what the device manager posts. */
    public static class Events {
        public final List<Object> seen = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(MidiEventReceivedEvent e) {
            seen.add(e);
        }

        @Subscribe
        public void on(MidiDeviceMountChangeEvent e) {
            seen.add(e);
        }
    }

    /** J63: the Bluetooth list finds the bonded keyboard, connects it; its notes reach the app and song notes go out. */
    @Test
    public void bluetoothKeyboard() throws Exception {
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                "android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN");
        Context app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice keyboard = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(keyboard).setName("EPiano-KB");
        shadowOf(keyboard).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Collections.singleton(keyboard));
        Events events = new Events();
        EventBus.getDefault().register(events);

        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        BluetoothListDialog dialog = new BluetoothListDialog();
        dialog.show(host.getSupportFragmentManager(), "bt");
        idle();
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, keyboard));
        idle();
        ListView lv = dialog.getDialog().findViewById(R.id.bluetooth_listview);
        assertEquals(1, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("EPiano-KB", ((TextView) row.findViewById(R.id.adapter_bluetooth_name)).getText().toString());
        assertEquals("未连接,已配对,在线", ((TextView) row.findViewById(R.id.adapter_bluetooth_state)).getText().toString());

        lv.performItemClick(row, 0, 0);
        idleUntil(() -> !events.seen.isEmpty(), 5000);
        assertTrue(((MidiDeviceMountChangeEvent) events.seen.get(0)).isMounted());
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, keyboard));
        idle();
        row = lv.getAdapter().getView(0, null, lv);
        assertEquals("已连接,已配对,在线", ((TextView) row.findViewById(R.id.adapter_bluetooth_state)).getText().toString());

        // the keyboard plays middle C
        BluetoothSocket socket = keyboard.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        shadowOf(socket).getInputStreamFeeder().write(new byte[]{(byte) 0x90, 60, 100});
        idleUntil(() -> events.seen.size() == 2, 5000);
        MIDIEvent in = ((MidiEventReceivedEvent) events.seen.get(1)).getEvent();
        assertEquals(60, in.getKey());

        // a song note goes out to the keyboard
        EPianoDeviceManager devices = EPianoDeviceManager.getInstance();
        assertTrue(devices.setCurrentChannel(EPianoDeviceManager.CHANNEL_BLUETOOTH));
        devices.write(Arrays.asList(new MIDIEvent(0x90, 64, 80)));
        InputStream out = shadowOf(socket).getOutputStreamSink();
        byte[] sent = new byte[3];
        assertEquals(3, out.read(sent));
        assertEquals(64, sent[1]);

        EventBus.getDefault().unregister(events);
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, keyboard));
        idle();
        assertFalse(devices.isBluetoothChannelRunning());
        devices.setCurrentChannel(EPianoDeviceManager.CHANNEL_NONE);
    }

    /** J04: the dev overlay shows the server in use; picking another switches it and logs out. */
    @Test
    public void devOverlay() {
        UserPrefs.setLogin(true);
        grant(Manifest.permission.SYSTEM_ALERT_WINDOW);
        DevService service = Robolectric.buildService(DevService.class).create().startCommand(0, 1).get();
        WindowManager wm = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        assertEquals(1, views.size());
        TextView label = views.get(0).findViewById(R.id.tvPro);
        assertEquals("测试", label.getText().toString());
        views.get(0).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(1, UserPrefs.getTest());
        assertEquals("开发", label.getText().toString());
        assertFalse(UserPrefs.isLogin());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
