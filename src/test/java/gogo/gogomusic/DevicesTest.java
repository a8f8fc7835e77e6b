/*
 * Robolectric tests that drive the app's device features from Home onward. They cover finding a
 * LAN piano run by PianoStandIn and opening its remote page, feeding QR codes to the scanner as
 * hand-built camera frames, and the update dialog with its APK install intent. They also cover a
 * bonded Bluetooth keyboard trading MIDI bytes through shadow sockets, and the dev overlay service
 * switching servers. Helpers such as signedInHome, scan and openPlayer chain screens by clicking
 * views and taking the activity each click started. Tests that change static state (the picked
 * piano, the offered version, the Bluetooth channel) set it back before they end, so later tests
 * do not inherit it.
 */
package gogo.gogomusic;

import static gogo.gogomusic.AppHarness.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.cyletro.projectbase.connection.device.EPianoDeviceManager;
import cn.cyletro.projectbase.data.MIDIEvent;
import cn.cyletro.projectbase.managers.VersionUpdateManager;
import cn.cyletro.projectbase.notifyEvents.MidiDeviceMountChangeEvent;
import cn.cyletro.projectbase.notifyEvents.MidiEventReceivedEvent;
import cn.cyletro.projectbase.presentation.customviews.StaffPlayerView;
import cn.cyletro.projectbase.presentation.fragments.MusicPlayerFragment;
import cn.cyletro.projectbase.storage.preference.SharedPrefManager;
import cn.cyletro.projectbase.utils.TimeoutLoad;
import cn.fenvifen.R;
import cn.fenvifen.h5.WebActivity;
import cn.fenvifen.httpservice.prefs.UserPrefs;
import cn.fenvifen.httpservice.utils.QRBuilder;
import cn.fenvifen.presentation.activitys.BuyMusicActivity;
import cn.fenvifen.presentation.activitys.FindPianoDeviceActivity;
import cn.fenvifen.presentation.activitys.MusicPlayerActivity;
import cn.fenvifen.presentation.activitys.ScannerResultActivity;
import cn.fenvifen.presentation.activitys.dm7.ZXingScannerView;
import cn.fenvifen.presentation.dialog.BluetoothListDialog;
import cn.fenvifen.presentation.fragments.OdeumTabFragment;
import cn.fenvifen.presentation.fragments.play.PlayModeFragment;
import cn.fenvifen.presentation.remotecontrol.PianoDeviceManager;
import cn.fenvifen.util.QrCodeUtils;
import stubs.piano.PianoStandIn;

/** The device jobs: pianos on the LAN (J60), QR scan (J61), Bluetooth keyboard (J63), update (J03), dev overlay (J04). */
@RunWith(RobolectricTestRunner.class)
public class DevicesTest {

    /** Starts the stand-in before the app (whose start reads its address). */
    @BeforeClass
    public static void startBackend() {
        // The returned URL is dropped; only the fact that this call runs before any test builds
        // the application matters.
        AppHarness.BACKEND.getUrl();
    }

    /**
     * Granted on the application's shadow, so every activity and service the test starts
     * afterwards sees the permissions as held.
     */
    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    private static void idle() {
        // Runs only tasks already due; unlike waitFor it never moves the clock, so delayed posts
        // stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper with its clock moving until the condition holds. */
    private static void waitFor(Callable<Boolean> condition) {
        // Each poll first moves the main looper's clock on 50 ms, so delayed callbacks get their
        // turn before the condition is read; 20000 is the limit handed to idleUntil.
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.call();
        }, 20000);
    }

    /** Home after signing in through its "mine" button and the login screen. */
    private static Activity signedInHome(String phone, String pwd) {
        Activity home = AppHarness.startApp();
        // On a signed-out Home the mine button leads to the login screen, which AppHarness.next
        // picks up.
        home.findViewById(R.id.btnMine).performClick();
        Activity login = AppHarness.next(home, 5000);
        ((EditText) login.findViewById(R.id.edtName)).setText(phone);
        ((EditText) login.findViewById(R.id.edtPwd)).setText(pwd);
        login.findViewById(R.id.btnLogin).performClick();
        // Login finishes itself once the account is accepted; Home, not login, is returned because
        // callers carry on from Home.
        waitFor(login::isFinishing);
        return home;
    }

    /** J60: Home finds the piano stand-in (badge 1); its piano button lists it; picking it opens its remote control. */
    @Test
    public void findPianoAndOpenRemote() throws Exception {
        // Granted before startApp so the permission is already held when Home starts up.
        grant(Manifest.permission.READ_PHONE_STATE);
        // try-with-resources closes the piano when the block ends; the finally block then empties
        // PianoDeviceManager's static current device and list.
        try (PianoStandIn piano = PianoStandIn.start("Find-P1")) {
            Activity home = AppHarness.startApp();
            View btnPiano = home.findViewById(R.id.btnPiano);
            // The badge is the second child of the piano button's parent and counts the pianos
            // found, so "1" means Find-P1 alone was seen.
            TextView badge = (TextView) ((ViewGroup) btnPiano.getParent()).getChildAt(1);
            // Discovery ends some time after start, so the badge is polled for rather than checked
            // at once.
            idleUntil(() -> badge.getVisibility() == View.VISIBLE, 10000);
            assertEquals("1", badge.getText().toString());

            btnPiano.performClick();
            Activity find = AppHarness.next(home, 5000);
            assertTrue(find instanceof FindPianoDeviceActivity);
            ListView lv = find.findViewById(R.id.lv);
            assertEquals(1, lv.getAdapter().getCount());
            // The row is built through the adapter because the ListView was never laid out and has
            // no child views; performItemClick runs the item listener with it.
            View row = lv.getAdapter().getView(0, null, lv);
            lv.performItemClick(row, 0, 0);
            // The remote page is started from the find screen, so its intent sits on that
            // activity's shadow.
            Intent web = shadowOf(find).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            // Only the prefix through userName= is pinned: it holds the piano's own IP, its name
            // and pwd=pwd, while the user name after it is left unchecked.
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
        // The scanner view is the first child of capture_container.
        ZXingScannerView view = (ZXingScannerView) ((ViewGroup) scanner.findViewById(R.id.capture_container)).getChildAt(0);
        // The framing rect exists only after the view is laid out; 480 by 640 are the preview's
        // size once turned to portrait.
        idleUntil(() -> view.getFramingRectInPreview(480, 640) != null, 5000);
        Rect frame = view.getFramingRectInPreview(480, 640);
        Bitmap qr = QrCodeUtils.createQrCode(scanner, text);
        // Centers the QR bitmap on the framing rect, in portrait coordinates.
        int left = frame.centerX() - qr.getWidth() / 2, top = frame.centerY() - qr.getHeight() / 2;
        // 640*480 luma bytes plus half as many for chroma, 460800 in all (the 4:2:0 size); only
        // the first 307200 are written, so chroma stays zero.
        byte[] data = new byte[640 * 480 * 3 / 2];
        for (int y = 0; y < 480; y++) {
            for (int x = 0; x < 640; x++) {
                // Turns landscape pixel (x, y) into portrait (479 - y, x), a quarter turn
                // clockwise, then moves it into the QR's space; e.g. x = 0, y = 479 is portrait
                // (0, 0), read from the bitmap at (-left, -top).
                int qx = 479 - y - left, qy = x - top;
                // A pixel counts as dark only inside the bitmap and with nonzero alpha; pixels
                // outside it or with zero alpha are written as white.
                boolean dark = qx >= 0 && qy >= 0 && qx < qr.getWidth() && qy < qr.getHeight() && Color.alpha(qr.getPixel(qx, qy)) != 0;
                // Only the luma plane is set: 0 for dark, 255 for light.
                data[x + y * 640] = (byte) (dark ? 0 : 255);
            }
        }
        // A shadow camera is given a 640x480 preview size to go with the frame, since
        // onPreviewFrame receives the camera along with the bytes.
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(640, 480);
        camera.setParameters(parameters);
        // Delivers the frame as the camera would; a decoded code opens the result screen that next
        // returns.
        view.onPreviewFrame(data, camera);
        return AppHarness.next(scanner, 5000);
    }

    /** Opens the scanner from Home's scan button and shows it the text. */
    private static Activity scanFromHome(Activity home, String text) {
        ((ViewGroup) home.findViewById(R.id.titleBar)).getChildAt(0).performClick();
        // next takes the scanner activity the scan button started.
        return scan(AppHarness.next(home, 5000), text);
    }

    private static String result(Activity a) {
        return ((TextView) a.findViewById(R.id.tvResult)).getText().toString();
    }

    /** J61: Home's scan button; each kind of code: a TV to sign in, a user to befriend, a music to buy, a link, text. */
    @Test
    public void scanQrCodes() throws Exception {
        // CAMERA is granted so the scanner opens without asking.
        grant(Manifest.permission.CAMERA);
        JsonObject tv = new JsonObject();
        tv.addProperty("sessionId", "tv-s1");
        // Session tv-s1 goes into the backend's tvSessions so the TV code refers to a known
        // session; the same JsonObject is checked for its bound flag below.
        AppHarness.BACKEND.getStore().array("tvSessions").add(tv);
        Activity home = signedInHome("13800000004", "pass44");
        // qrType=tv selects the TV branch, and deviceName is what tvResult shows.
        Activity tvResult = scanFromHome(home, "http://tv.example/bind?qrType=tv&deviceName=TV-01&sessionId=tv-s1");
        assertTrue(tvResult instanceof ScannerResultActivity);
        assertEquals("TV-01", result(tvResult));
        // The action button binds the session, then the result screen finishes with a toast.
        tvResult.findViewById(R.id.btnAction).performClick();
        idleUntil(tvResult::isFinishing, 10000);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // tv is the very object held in the store, so the backend's bound flag is read from it
        // directly.
        assertTrue(tv.get("bound").getAsBoolean());

        // Builds a user code for user id 5 with the display name the result screen is expected to
        // show.
        String user = QRBuilder.createUserQR("http://app.example/user", 5, "", "小刚");
        Activity friend = scanFromHome(home, user);
        // The user's details arrive later, so the action button is polled for.
        idleUntil(() -> friend.findViewById(R.id.btnAction) != null, 10000);
        assertEquals("小刚", result(friend));
        friend.findViewById(R.id.btnAction).performClick();
        idleUntil(friend::isFinishing, 10000);
        assertEquals("已互相关注", ShadowToast.getTextOfLatestToast());
        // The same user scanned again, after following, shows the result but no action button.
        Activity isFriend = scanFromHome(home, user);
        idleUntil(() -> isFriend.findViewById(R.id.tvResult) != null, 10000);
        assertEquals(null, isFriend.findViewById(R.id.btnAction));

        // Same music, two userId values: 4 finishes the screen and starts BuyMusicActivity, while
        // 5 below finishes it with a toast, so the userId decides the branch.
        Activity findbuy = scanFromHome(home, "http://find.example/buy?qrType=findbuy&userId=4&musicId=201");
        idleUntil(findbuy::isFinishing, 10000);
        Intent buy = shadowOf(findbuy).getNextStartedActivity();
        assertEquals(BuyMusicActivity.class.getName(), buy.getComponent().getClassName());
        Activity otherUser = scanFromHome(home, "http://find.example/buy?qrType=findbuy&userId=5&musicId=201");
        // Already finishing as soon as scan returns, with no wait.
        assertTrue(otherUser.isFinishing());
        assertEquals("请确认app和钢琴的用户是否一致", ShadowToast.getTextOfLatestToast());

        // A plain https link is passed on as the URL extra and the result screen finishes.
        Activity link = scanFromHome(home, "https://www.example.com/page");
        assertTrue(link.isFinishing());
        assertEquals("https://www.example.com/page", shadowOf(link).getNextStartedActivity().getStringExtra("URL"));

        // Text that matches no code kind is shown as it is.
        assertEquals("弹钢琴 123", result(scanFromHome(home, "弹钢琴 123")));
    }

    /** J03: with a newer version offered, Home's start shows it, downloads the APK and hands it to the installer. */
    @Test
    public void versionUpdate() {
        // Set up before Home starts, since the update check runs as Home starts.
        AppHarness.downloadService();
        JsonObject offered = AppHarness.BACKEND.getStore().array("app").get(0).getAsJsonObject();
        // 3.3.0 is newer than the app's 3.2.4 (the version given to checkVersion below); the
        // finally block puts 3.2.4 back.
        offered.addProperty("version", "3.3.0");
        // as on a device, the app's external files (where the APK goes) lie on external storage, which the installer's FileProvider shares
        File externalFiles = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        // Four parents up from the external files dir (root/Android/data/<package>/files) is the
        // storage root, so the APK's path falls under external storage.
        ShadowEnvironment.setExternalStorageDirectory(externalFiles.getParentFile().getParentFile().getParentFile().getParentFile().toPath());
        try {
            Activity home = AppHarness.startApp();
            // Only an AppCompat AlertDialog ends the wait, so any other dialog shown first is
            // passed over.
            idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 10000);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(AppHarness.visibleTexts(dialog.getWindow().getDecorView()).contains("修复已知问题，提升稳定性。"));
            // The positive button starts the download.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // A one-cell array lets the lambda hand the intent back out.
            Intent[] install = new Intent[1];
            idleUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the downloader reports on a delay
                // Each call takes one started intent off the queue, so intents that are not
                // ACTION_VIEW are used up and skipped.
                install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return install[0] != null && Intent.ACTION_VIEW.equals(install[0].getAction());
            }, 15000);
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            assertTrue(install[0].getData().getPath().endsWith(".apk"));
            // offered again and put off with "later", the check reports its end once
            int[] finished = new int[1];
            // Passing 3.2.4 while 3.3.0 is offered brings the dialog back; both false flags are
            // passed as they are.
            VersionUpdateManager.getInstance().checkVersion(home, false, false, "3.2.4", finishCounter(finished));
            // The first dialog stays the latest until the second shows, hence the check that it
            // differs.
            idleUntil(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog() instanceof AlertDialog, 10000);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle();
            // Putting off with the negative button must call onFinish exactly once; 2 would mean
            // the finish was reported twice.
            assertEquals(1, finished[0]);
        } finally {
            // Restores the offered version so later tests find no update.
            offered.addProperty("version", "3.2.4");
        }
    }

    /** J03: with the current version offered, Home's start checks it and shows no dialog. */
    @Test
    public void versionIsLatest() {
        // Taken before the app starts, so a saved check time at or after it proves a check ran in
        // this test.
        long start = System.currentTimeMillis();
        Activity home = AppHarness.startApp();
        // the check notes its time once the server has answered
        idleUntil(() -> SharedPrefManager.getInstance().getLastUpdatVersionTime() >= start, 10000);
        // One more idle lets whatever was posted after the time was saved run, so a late dialog
        // would still be caught.
        idle();
        assertEquals(null, ShadowDialog.getLatestDialog());
        // a check that is asked to say so tells the user the version is the latest
        int[] finished = new int[1];
        // Unlike the call in versionUpdate, the third argument is true here, which asks for the
        // latest-version toast.
        VersionUpdateManager.getInstance().checkVersion(home, false, true, "3.2.4", finishCounter(finished));
        idleUntil(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // onFinish comes after the toast; the count proves the listener was called.
        idleUntil(() -> finished[0] == 1, 5000);
    }

    /** A version check's finish listener that counts its finishes. */
    private static VersionUpdateManager.OnCheckFinishListener finishCounter(int[] finished) {
        return new VersionUpdateManager.OnCheckFinishListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                // An array cell because an anonymous class may capture only effectively final
                // variables.
                finished[0]++;
            }
        };
    }

    /** Collects what the device manager posts. */
    public static class Events {
        /**
         * CopyOnWriteArrayList because the bus may deliver on another thread while the test thread
         * reads the list.
         */
        public final List<Object> seen = new CopyOnWriteArrayList<>();

        /**
         * Both handlers append in arrival order; bluetoothKeyboard expects the mount change first
         * and the MIDI event second.
         */
        @Subscribe
        public void on(MidiEventReceivedEvent e) {
            seen.add(e);
        }

        @Subscribe
        public void on(MidiDeviceMountChangeEvent e) {
            seen.add(e);
        }
    }

    /** The rows of a list that hold a view with the id, the screen laid out. */
    private static List<View> rowsWith(Activity a, RecyclerView list, int id) {
        View decor = a.getWindow().getDecorView();
        // Lays the window out at 720x2800 so the RecyclerView creates views for its rows; without
        // layout getChildCount stays 0.
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 2800);
        List<View> rows = new ArrayList<>();
        // Only attached children are scanned, so rows laid out below 2800 px are never returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The music room's first book, its first free music, its play button: the player, its staff page loaded. */
    private static MusicPlayerActivity openPlayer(Activity home) {
        home.findViewById(R.id.btnMusicRoom).performClick();
        Activity room = AppHarness.next(home, 5000);
        RecyclerView grid = null;
        for (Fragment f : ((FragmentActivity) room).getSupportFragmentManager().getFragments()) {
            // Tab fragments are told apart by ARG_PAGE; page 2's gv grid holds the books opened
            // here.
            if (f instanceof OdeumTabFragment && f.getArguments().getInt("ARG_PAGE") == 2) grid = f.getView().findViewById(R.id.gv);
        }
        // Copied into an effectively final variable for the lambdas below.
        RecyclerView books = grid;
        waitFor(() -> rowsWith(room, books, R.id.imgCover0).size() > 0);
        rowsWith(room, books, R.id.imgCover0).get(0).findViewById(R.id.imgCover0).performClick();
        Activity book = AppHarness.next(room, 5000);
        // Rows holding imgFree are the book's musics, and the first is clicked.
        waitFor(() -> rowsWith(book, book.findViewById(R.id.lv), R.id.imgFree).size() > 0);
        rowsWith(book, book.findViewById(R.id.lv), R.id.imgFree).get(0).performClick();
        Activity info = AppHarness.next(book, 5000);
        // Both the play mode fragment and TimeoutLoad's loaded flag are waited for before play is
        // clicked.
        waitFor(() -> ((FragmentActivity) info).getSupportFragmentManager().findFragmentById(R.id.content) instanceof PlayModeFragment
                && TimeoutLoad.isLoaded());
        info.findViewById(R.id.viewPlay).performClick();
        MusicPlayerActivity player = (MusicPlayerActivity) AppHarness.next(info, 5000);
        MusicPlayerFragment fragment = (MusicPlayerFragment) player.getSupportFragmentManager().findFragmentById(R.id.fl_contain);
        StaffPlayerView staff = player.findViewById(R.id.staff_view);
        // The player counts as ready once the fragment has its EPianoPlayer and the staff view has
        // a staff path.
        waitFor(() -> fragment.getEPianoPlayer() != null && staff.getStaffPath() != null);
        // The staff view's first child wraps a platform WebView, reached through getView so its
        // shadow's client can be called.
        android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) staff.getChildAt(0)).getView();
        // Start then finish are called by hand, in that order, because the shadow WebView loads no
        // page itself.
        shadowOf(web).getWebViewClient().onPageStarted(web, "about:blank", null); // the page loads
        shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
        idle();
        return player;
    }

    /** J63: the player's Bluetooth button lists the bonded keyboard and connects it; its notes reach the app, the song's go out. */
    @Test
    public void bluetoothKeyboard() throws Exception {
        // Location and the newer Bluetooth permissions are granted for the player's list; location
        // is denied again below only for the dialog check.
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                "android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN");
        AppHarness.downloadService();
        // Every media source reports a 6000 ms duration and no preparation delay, so the player
        // can prepare its audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000, 0)); // the device's media player
        Context app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice keyboard = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(keyboard).setName("EPiano-KB");
        shadowOf(keyboard).setBondState(BluetoothDevice.BOND_BONDED);
        // The keyboard is the only bonded device, so the list shows it alone.
        shadowOf(adapter).setBondedDevices(Collections.singleton(keyboard));
        // shown before location is granted, the list asks for it and looks for devices once granted
        shadowOf((Application) app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // A bare FragmentActivity hosts the dialog, so the permission check runs outside the app's
        // screens.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new BluetoothListDialog().show(host.getSupportFragmentManager(), "list");
        idle();
        // The dialog's request goes through its host, whose shadow records it.
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        assertTrue(asked != null && Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        grant(asked.requestedPermissions);
        // Grants on the shadow first, then delivers the result; the int array holds two grants,
        // matching the two location permissions asked for.
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // A granted result makes the dialog start discovery on the adapter.
        assertTrue(adapter.isDiscovering());
        ((BluetoothListDialog) host.getSupportFragmentManager().findFragmentByTag("list")).dismiss();
        idle();
        Events events = new Events();
        // Registered before the player opens so the mount event from connecting is caught.
        EventBus.getDefault().register(events);

        MusicPlayerActivity player = openPlayer(signedInHome("13800000001", "123456"));
        player.findViewById(R.id.btn_bluetooth).performClick();
        idle();
        // The Bluetooth button shows the list under the tag fragment_sound_channel.
        BluetoothListDialog dialog = (BluetoothListDialog) player.getSupportFragmentManager().findFragmentByTag("fragment_sound_channel");
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
        // Discovery is played out by broadcasts: started, then found with the keyboard as
        // EXTRA_DEVICE.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, keyboard));
        idle();
        ListView lv = dialog.getDialog().findViewById(R.id.bluetooth_listview);
        assertEquals(1, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("EPiano-KB", ((TextView) row.findViewById(R.id.adapter_bluetooth_name)).getText().toString());
        // Three comma-separated parts; only the first changes after the ACL connect below.
        assertEquals("未连接,已配对,在线", ((TextView) row.findViewById(R.id.adapter_bluetooth_state)).getText().toString());

        // Clicking the row connects the keyboard; the first event posted is a
        // MidiDeviceMountChangeEvent reporting mounted.
        lv.performItemClick(row, 0, 0);
        idleUntil(() -> !events.seen.isEmpty(), 5000);
        assertTrue(((MidiDeviceMountChangeEvent) events.seen.get(0)).isMounted());
        idleUntil(() -> "蓝牙MIDI设备已连接".equals(ShadowToast.getTextOfLatestToast()), 5000);
        EPianoDeviceManager devices = EPianoDeviceManager.getInstance();
        assertEquals(EPianoDeviceManager.CHANNEL_BLUETOOTH, devices.getCurrentChannel());
        // ACL_CONNECTED updates the row's state, reread through a fresh getView.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, keyboard));
        idle();
        row = lv.getAdapter().getView(0, null, lv);
        assertEquals("已连接,已配对,在线", ((TextView) row.findViewById(R.id.adapter_bluetooth_state)).getText().toString());

        // the keyboard plays middle C
        BluetoothSocket socket = keyboard.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        // Feeds a note-on: status 0x90 (channel 1), key 60, velocity 100; once read it shows up as
        // the second event seen.
        shadowOf(socket).getInputStreamFeeder().write(new byte[]{(byte) 0x90, 60, 100});
        idleUntil(() -> events.seen.size() == 2, 5000);
        MIDIEvent in = ((MidiEventReceivedEvent) events.seen.get(1)).getEvent();
        assertEquals(60, in.getKey());

        // the song plays: its notes go out to the keyboard
        dialog.dismiss();
        LinearLayout panel = (LinearLayout) ((ViewGroup) player.findViewById(R.id.controller_bar)).getChildAt(0);
        // Child 14 (7*2) of the controller panel is play; the same click below pauses.
        panel.getChildAt(7 * 2).performClick(); // play
        InputStream out = shadowOf(socket).getOutputStreamSink();
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        waitFor(() -> {
            while (out.available() > 0) sent.write(out.read());
            byte[] b = sent.toByteArray();
            for (int i = 0; i + 2 < b.length; i++) {
                // A note-on has high nibble 9 and a velocity above 0, since a zero velocity acts
                // as note-off; e.g. 0x90 0x3C 0x40 matches, 0x90 0x3C 0x00 does not.
                if ((b[i] & 0xf0) == 0x90 && b[i + 2] > 0) return true; // a note on
            }
            return false;
        });
        panel.getChildAt(7 * 2).performClick(); // pause

        // Unregistered before the disconnect so the bus no longer delivers to this test's object.
        EventBus.getDefault().unregister(events);
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, keyboard));
        idle();
        // ACL_DISCONNECTED stops the Bluetooth channel.
        assertFalse(devices.isBluetoothChannelRunning());
        // The channel is set back by hand because the manager is a singleton shared by later
        // tests.
        devices.setCurrentChannel(EPianoDeviceManager.CHANNEL_NONE);
    }

    /** J04: the dev overlay shows the server in use; picking another switches it and logs out. */
    @Test
    public void devOverlay() throws Exception {
        signedInHome("13800000001", "123456");
        assertTrue(UserPrefs.isLogin());
        // Granted before the service starts, so it can add its overlay window.
        grant(Manifest.permission.SYSTEM_ALERT_WINDOW);
        // the host starts the service its manifest entry names
        Context app = RuntimeEnvironment.getApplication();
        // The service is named by a string and resolved through the package manager, so the class
        // comes from the manifest entry.
        Intent start = new Intent().setClassName(app, "cn.cyletro.projectbase.application.DevService");
        ResolveInfo entry = app.getPackageManager().resolveService(start, 0);
        // create then startCommand (flags 0, startId 1) runs the service's start path.
        Service service = Robolectric.buildService(Class.forName(entry.serviceInfo.name).asSubclass(Service.class), start)
                .create().startCommand(0, 1).get();
        WindowManager wm = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        View overlay = null;
        // The overlay is picked out, among views added to the window manager, by its tvPro label.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (v.findViewById(R.id.tvPro) != null) overlay = v;
        }
        TextView label = overlay.findViewById(R.id.tvPro);
        assertEquals("测试", label.getText().toString());
        overlay.performClick();
        // Picking item 1 sets getTest to 1, relabels the overlay, logs the user out and kills the
        // process.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(1, UserPrefs.getTest());
        assertEquals("开发", label.getText().toString());
        assertFalse(UserPrefs.isLogin());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
