/*
 * Drives the app's older screens under Robolectric against a local backend server started once for
 * the whole class, by launching activities from their intents, clicking and typing, and idling the
 * main looper until the expected toast, adapter count or flag appears. The shared helpers start
 * the hub with no session, follow each started intent into a freshly built activity, and wait on
 * conditions for at most ten seconds. Tests share the server's data store and the hub's static
 * fields. A test that edits store data puts it back in a finally block, and each hub start clears
 * the session token first. Song files are placed on external storage as a finished download leaves
 * them before a sheet is opened.
 */
package gogo.gogomusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvotro.SheetMusic;
import com.cyvotro.activity.SheetMusicActivity;
import com.cyvotro.dialog.DialogMoreSeeting;
import com.cyvotro.dialog.DialogScore;
import com.fenvifen.avconsmartsappstart.AppStartBookItemFragment;
import com.fenvifen.avconsmartsappstart.MainActivity;
import com.fenvifen.loadandregister.AddExtraInfoActivity_Dialog;
import com.fenvifen.loadandregister.AppUsersRegisterActivity_Dialog;
import com.fenvifen.loadandregister.ConfirmPassCodeActivity_Dialog;
import com.fenvifen.loadandregister.EmailSendCheckCodeActivity_Dialog;
import com.fenvifen.loadandregister.InputPhoneActivity_Dialog;
import com.fenvifen.loadandregister.LoginActivity_Dialog;
import com.fenvifen.loadandregister.SetNewPwdActivity_Dialog;
import com.fenvifen.musicpianobackstagedata.MusicPianoSendHttpInterface;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.yitan.encryption.zip4jUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import stubs.oldbackend.OldBackendServer;

/** The older version ("gogo music", J70): its screens started by intent, against its server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xlarge-land")
public class OldVersionTest {
    /**
     * Started when the class loads and shared by every test; its store keeps changes from one test
     * to the next unless a test undoes them.
     */
    static final OldBackendServer SERVER;

    static {
        try {
            SERVER = OldBackendServer.start();
        } catch (IOException e) {
            // A static initializer cannot throw the checked IOException, so it is wrapped; the
            // class then fails to load and none of its tests run.
            throw new ExceptionInInitializerError(e);
        }
        // Set inside the static block, so the property already holds the running server's URL
        // before any test builds an activity.
        System.setProperty("epiano.oldserver", SERVER.getUrl());
    }

    /**
     * Polls the condition, running the main looper's due tasks between checks, and fails after ten
     * seconds. The condition is checked before the first idle, so one that is already true returns
     * at once without running anything. The 20 ms sleep gives background threads, such as network
     * replies, real time to post their results. An exception thrown by the condition propagates to
     * the test.
     */
    static void idleUntil(Callable<Boolean> condition) throws Exception {
        // Measured on the real clock, so the limit holds however far a test has moved the looper's
        // own clock.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Starts the hub as the host would, with no one signed in (its statics outlive a test). */
    static MainActivity startMain() throws Exception {
        return startHub().get();
    }

    static ActivityController<MainActivity> startHub() throws Exception {
        // Reset before setup because a login in an earlier test leaves this static token set.
        MainActivity.strsessionToken = "";
        // setup() takes the activity through create, start and resume, so the hub's startup work
        // is already posted when it returns.
        ActivityController<MainActivity> hub = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        // The hub counts as ready once its static view list holds seven entries; if it never
        // reaches exactly seven, the wait times out.
        idleUntil(() -> MainActivity.viewstablist.size() == 7);
        return hub;
    }

    /** The activity that an activity started, started. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> cls) throws Exception {
        // A one-element array lets the lambda store the intent it finds, since a captured local
        // must stay effectively final.
        Intent[] intent = new Intent[1];
        // getNextStartedActivity removes the intent from the shadow's queue, so each call takes
        // the next start in order, and a start already taken is not seen again.
        idleUntil(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        // Fails with both class names when the app started a different activity than the test
        // expected.
        assertEquals(cls.getName(), intent[0].getComponent().getClassName());
        // The app's own intent is replayed, so its extras and data reach the new activity as the
        // app set them; the calling activity is not paused by this.
        return Robolectric.buildActivity(cls, intent[0]).setup().get();
    }

    /**
     * Sets the text only: no editor action and no focus change are sent, so only text-change
     * listeners react.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void toast(String text) throws Exception {
        // Matches only the latest toast's exact text. A toast with the same text that is still the
        // latest from an earlier step satisfies the wait at once.
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The login dialog, from the start page's "not signed in" link. */
    static LoginActivity_Dialog loginDialog(MainActivity main) throws Exception {
        // No idle here; next() idles while it waits for the started intent.
        main.findViewById(R.id.notlogintextview).performClick();
        return next(main, LoginActivity_Dialog.class);
    }

    /** Signs the sample user in through the login dialog. */
    static void login(MainActivity main) throws Exception {
        LoginActivity_Dialog login = loginDialog(main);
        type(login, R.id.loginaccount, "13800000001");
        type(login, R.id.loginpwd, "123456");
        login.findViewById(R.id.btnlogin).performClick();
        // The dialog finishing is taken as a successful login. A rejected login leaves it open and
        // the wait times out.
        idleUntil(login::isFinishing);
    }

    static void click(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        // Runs the tasks the click posted that are due now; delayed posts still need tick().
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int count(Activity a, int id) {
        AdapterView<?> list = (AdapterView<?>) a.findViewById(id);
        // A missing view or adapter counts as 0, so waits on a list that is not built yet keep
        // polling instead of throwing. An id that is not an AdapterView throws ClassCastException.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    static void tick(long ms) {
        // Moves the looper clock forward by ms and runs everything that falls due, including
        // delayed posts. SystemClock.uptimeMillis() moves with it, which the note timing below
        // relies on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Puts song N of the stand-in's data where a download leaves it: note list, page, encrypted MIDI. */
    static File downloadedSong(int id, String type, String book, String name) throws IOException {
        // The folder is HPApiano/<type>/<book> under external storage, for example
        // HPApiano/CLASSIC/<book name> for the calls in this class.
        File dir = new File(Environment.getExternalStorageDirectory(), "HPApiano/" + type + "/" + book);
        // The result is ignored: a folder that already exists is fine, and a failure shows up as a
        // failed copy below.
        dir.mkdirs();
        // A relative path, resolved against the working directory the tests run from.
        File scores = new File("stubs/data/old/files/scores");
        for (String ext : new String[]{".txt", ".html", ".mid"}) {
            // Files.copy without REPLACE_EXISTING throws FileAlreadyExistsException if the folder
            // already holds a file of that name.
            Files.copy(new File(scores, id + ext).toPath(), new File(dir, name + ext).toPath());
        }
        // The .hymid file is written from the .mid through the zip4j AES helper; the .txt and
        // .html copies stay plain.
        zip4jUtil.getZip4jUtilInstance().AddFilesWithAESEncryption(new File(dir, name + ".hymid").getPath(), new File(dir, name + ".mid").getPath());
        // The plain .mid is removed so that only the encrypted copy remains beside the note list
        // and page.
        new File(dir, name + ".mid").delete();
        // The returned path has no extension; callers add ".txt" or ".hymid" to reach a given
        // file.
        return new File(dir, name);
    }

    /** The music store's first book (古典小品, type CLASSIC) opened from its grid; its song list once both songs are in. */
    static ListView openFirstBook(MainActivity main) throws Exception {
        click(main, R.id.btnmainmusicstore);
        // Takes the pager's first child as the store page. The cast fails if that child is some
        // other view.
        PullToRefreshGridView page = (PullToRefreshGridView) ((ViewGroup) main.findViewById(R.id.vPager)).getChildAt(0);
        GridView books = page.getRefreshableView();
        idleUntil(() -> books.getAdapter().getCount() == 2);          // the two books of type CLASSIC
        // The click passes a null view and id 0; position 0 selects the first book.
        books.performItemClick(null, 0, 0);
        // Waits for the book name as well as the two rows, so the book screen has both its header
        // and its list filled.
        idleUntil(() -> count(main, R.id.booksonglist) == 2
                && ((TextView) main.findViewById(R.id.inputbookname)).getText().length() > 0);
        // A further 100 ms of looper time runs any short delayed posts before the list is
        // returned.
        tick(100);
        return (ListView) main.findViewById(R.id.booksonglist);
    }

    @Test
    public void sheetMusicPlaysAndScoresASong() throws Exception {
        // Every media source reports a 3500 ms duration and no preparation delay, so players set
        // up by the sheet prepare without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3500, 0));
        MainActivity main = startMain();
        ListView songs = openFirstBook(main);
        // the song's files as a finished download of the book leaves them (the host's DownloadManager fetches
        // nothing): under HPApiano/<book type>/<book name>/, where the row's tap opens the song from
        File song = downloadedSong(1, "CLASSIC", "古典小品", "小星星");
        // Checks that row 0 is the song whose files were just placed, since the tap below opens
        // the song from that folder.
        assertEquals("小星星", ((TextView) songs.getChildAt(0).findViewById(R.id.textsongname)).getText().toString());
        songs.performItemClick(songs.getChildAt(0), 0, songs.getItemIdAtPosition(0));
        SheetMusicActivity sheet = next(main, SheetMusicActivity.class);
        assertFalse(sheet.isFinishing());

        // Score mode is switched on before play so that the run ends with a score.
        sheet.findViewById(R.id.midiplayerscore).performClick();
        sheet.findViewById(R.id.midiplayerplay).performClick();
        tick(2300);                                   // four count-in beats of 500 ms, then play starts
        assertEquals(true, SheetMusic.bAudioPlayFlag);
        // The piano (the USB MIDI device) plays the song's notes in time; the last one is wrong.
        List<String> lines = Files.readAllLines(new File(song.getPath() + ".txt").toPath());
        for (int i = 1; i < lines.size(); i++) {
            String[] f = lines.get(i).split(":");
            // Ticks are turned into milliseconds at 960 per second from the play start; for
            // example tick 1920 gives startTime plus 2000 ms.
            long at = SheetMusic.startTime + Integer.parseInt(f[1]) * 1000L / 960;
            // The clock only moves forward. A note whose time has already passed is sent at once.
            if (at > SystemClock.uptimeMillis()) tick(at - SystemClock.uptimeMillis());
            // The last note is sent one semitone higher, so exactly one note is wrong.
            int note = i == lines.size() - 1 ? Integer.parseInt(f[0]) + 1 : Integer.parseInt(f[0]);
            // A three-byte note-on message (status 0x90) with velocity 80 is sent straight into
            // the hub's MIDI receiver, starting at offset 0.
            MainActivity.mididataActivity.receiver.send(new byte[]{(byte) 0x90, (byte) note, 80}, 0, 3);
            // One millisecond lets the receiver's posted work run before the next note arrives.
            tick(1);
        }
        // A real sleep, because the scorer's thread is not driven by the looper.
        Thread.sleep(300);                            // the scorer runs in the background
        tick(1000);                                   // the song ends: the score
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogScore);
        Dialog score = ShadowDialog.getLatestDialog();
        // The expected star, error and score texts for this run, where every note but the last
        // matches.
        assertEquals("9", ((TextView) score.findViewById(R.id.scoreTextViewStar)).getText().toString());
        assertEquals("1", ((TextView) score.findViewById(R.id.scoreTextViewError)).getText().toString());
        assertEquals("90", ((TextView) score.findViewById(R.id.dialogscoreTextScore)).getText().toString());
        // The settings button still opens its dialog after the score dialog is shown.
        click(sheet, R.id.midiplayermoresetting);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogMoreSeeting);
    }

    @Test
    public void moreSettingsOnASheetStartedWithoutSongData() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3500, 0));
        MainActivity main = startMain();
        login(main);
        // The static is cleared, so the sheet has only the intent's .hymid URI to load the song
        // from.
        SheetMusicActivity.musicdata = null;          // the host starts the sheet by its intent: no song data
        File song = downloadedSong(1, "CLASSIC", "古典小品", "小星星");
        SheetMusicActivity sheet = Robolectric.buildActivity(SheetMusicActivity.class, new Intent(main, SheetMusicActivity.class)
                .setData(Uri.parse(song.getPath() + ".hymid"))).setup().get();
        sheet.options.bFlagSmartPlay = true;          // smart play saved as on; no piano is connected now
        // Saved so that the option is also stored as on in the activity's preferences before the
        // switch is used.
        sheet.SaveOption(sheet.options);
        click(sheet, R.id.midiplayermoresetting);
        Dialog more = ShadowDialog.getLatestDialog();
        View smart = more.findViewById(R.id.wiperswitchsmartplay);
        // The switch is driven by raw touch events, a down and then an up at the same point, both
        // with event time 0.
        smart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        smart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertFalse(sheet.options.bFlagSmartPlay);
        // The default is true, so a missing key also fails the check; the switch must have written
        // false.
        assertFalse(sheet.getPreferences(0).getBoolean("bFlagSmartPlay", true));
        more.findViewById(R.id.imageviewMoresettingcollection).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is still the settings dialog, so this tap opened no new dialog.
        assertTrue(ShadowDialog.getLatestDialog() == more);
    }

    @Test
    public void bluetoothPianoLinkIsClosedWhenItDrops() throws Exception {
        // The connect and scan permissions are granted first, so the app's Bluetooth calls are not
        // refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice piano = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(piano).setBondState(BluetoothDevice.BOND_BONDED);
        // The bonded set holds only this device, so row 0 of the dialog's device list is this
        // device.
        shadowOf(adapter).setBondedDevices(Collections.singleton(piano));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3500, 0));
        MainActivity main = startMain();
        SheetMusicActivity.musicdata = null;
        File song = downloadedSong(1, "CLASSIC", "古典小品", "小星星");
        SheetMusicActivity sheet = Robolectric.buildActivity(SheetMusicActivity.class, new Intent(main, SheetMusicActivity.class)
                .setData(Uri.parse(song.getPath() + ".hymid"))).setup().get();
        click(sheet, R.id.midiplayermoresetting);
        // Opens the connect section, then the Bluetooth option, each in the dialog that is latest
        // at that moment.
        ShadowDialog.getLatestDialog().findViewById(R.id.linearlayoutconnect).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bluetoothconnectlayout).performClick();
        ListView devices = ShadowDialog.getLatestDialog().findViewById(R.id.listviewbluetooth);
        devices.performItemClick(null, 0, 0);
        toast("connect");
        // A socket for the same device and service UUID that the app connects to, used to reach
        // the link's input.
        BluetoothSocket socket = piano.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        // Closing the feeder ends the socket's input stream, which the reading side sees as end of
        // stream.
        shadowOf(socket).getInputStreamFeeder().close();     // the piano goes away
        toast("disconnect");
        // The socket must end up closed, not only the toast shown.
        idleUntil(() -> !socket.isConnected());
    }

    @Test
    public void loginChecksThePasswordWithTheServer() throws Exception {
        LoginActivity_Dialog login = loginDialog(startMain());
        type(login, R.id.loginaccount, "13800000001");
        // A wrong password must be refused by the server, with a toast, before the right one is
        // tried.
        type(login, R.id.loginpwd, "654321");
        login.findViewById(R.id.btnlogin).performClick();
        toast("登录失败：密码错误");
        type(login, R.id.loginpwd, "123456");
        login.findViewById(R.id.btnlogin).performClick();
        idleUntil(login::isFinishing);
        // The user name and a non-empty session token are filled in from the server's reply after
        // login.
        assertEquals("张三", MainActivity.strUserName);
        assertTrue(!MainActivity.strsessionToken.isEmpty());
    }

    @Test
    public void registerNeedsTheSmsCode() throws Exception {
        LoginActivity_Dialog login = loginDialog(startMain());
        login.findViewById(R.id.textloginregister).performClick();
        AppUsersRegisterActivity_Dialog register = next(login, AppUsersRegisterActivity_Dialog.class);
        type(register, R.id.registerphone, "13900000009");
        register.findViewById(R.id.btnregistersendcode).performClick();
        toast("发送成功");
        // A code of "0" is rejected and the flow stays on the register screen.
        type(register, R.id.registercode, "0");
        register.findViewById(R.id.btnregisternext).performClick();
        toast("验证码验证失败");
        // The server's record of the last code it sent to this number is typed, as a user would
        // read it from the text message.
        type(register, R.id.registercode, SERVER.lastSmsCode("13900000009"));
        register.findViewById(R.id.btnregisternext).performClick();
        AddExtraInfoActivity_Dialog info = next(register, AddExtraInfoActivity_Dialog.class);
        type(info, R.id.EditText_new_pwd, "abc123");
        // The confirmation differs from the password by one character, so completing must be
        // refused.
        type(info, R.id.EditText_confirm_new_pwd, "abc124");
        type(info, R.id.EditText_add_extra_info_realname, "王五");
        info.findViewById(R.id.radiostudent).performClick();
        info.findViewById(R.id.checkBox1).performClick();
        info.findViewById(R.id.btn_add_extra_info_complete).performClick();
        toast("两次输入的密码不一致");
        // The refused attempt must not have created the account on the server.
        assertTrue(SERVER.getStore().userByAccount("13900000009") == null);
        type(info, R.id.EditText_confirm_new_pwd, "abc123");
        info.findViewById(R.id.btn_add_extra_info_complete).performClick();
        toast("注册成功");
        assertEquals("王五", SERVER.getStore().userByAccount("13900000009").get("userName").getAsString());
    }

    @Test
    public void forgottenPasswordIsResetByPhone() throws Exception {
        LoginActivity_Dialog login = loginDialog(startMain());
        login.findViewById(R.id.textloginforgetpwd).performClick();
        InputPhoneActivity_Dialog phone = next(login, InputPhoneActivity_Dialog.class);
        type(phone, R.id.inputphonenumber, "13800000002");
        phone.findViewById(R.id.btninputphonenext).performClick();
        ConfirmPassCodeActivity_Dialog code = next(phone, ConfirmPassCodeActivity_Dialog.class);
        // The code screen is built before the send has finished, so the test waits until the
        // server has recorded a code.
        idleUntil(() -> SERVER.lastSmsCode("13800000002") != null);
        type(code, R.id.check_passing_code_input_code, SERVER.lastSmsCode("13800000002"));
        code.findViewById(R.id.btn_check_passing_code_next_step).performClick();
        SetNewPwdActivity_Dialog pwd = next(code, SetNewPwdActivity_Dialog.class);
        type(pwd, R.id.EditText_new_pwd, "newpass8");
        type(pwd, R.id.EditText_confirm_new_pwd, "newpass9");
        pwd.findViewById(R.id.btn_set_new_pwd_complete).performClick();
        // Mismatched passwords give a toast and send nothing.
        toast("前后密码不一致");
        type(pwd, R.id.EditText_confirm_new_pwd, "newpass8");
        pwd.findViewById(R.id.btn_set_new_pwd_complete).performClick();
        toast("修改密码成功");
        // The server stores the new password as the screen's md5 hash of it, not as plain text.
        assertEquals(SetNewPwdActivity_Dialog.md5("newpass8"), SERVER.getStore().userByAccount("13800000002").get("password").getAsString());
    }

    @Test
    public void libraryListsBooksAndSongsAndDownloadsThem() throws Exception {
        MainActivity main = startMain();
        ListView songs = openFirstBook(main);
        assertEquals("古典小品", ((TextView) main.findViewById(R.id.inputbookname)).getText().toString());
        // both songs are laid out on the book screen, name, price and level inside the row; tapping one opens its sheet
        assertEquals(2, songs.getChildCount());
        View row = songs.getChildAt(0);
        for (int id : new int[]{R.id.textsongname, R.id.textsongtip, R.id.textsonglevel}) {
            View text = row.findViewById(id);
            // The failure message is the view's resource name, and each text must be visible, have
            // a size and lie within its row.
            assertTrue(main.getResources().getResourceEntryName(id),
                    text.isShown() && text.getWidth() > 0 && text.getHeight() > 0 && text.getTop() >= 0 && text.getBottom() <= row.getHeight());
        }
        songs.performItemClick(songs.getChildAt(1), 1, songs.getItemIdAtPosition(1));
        // Read straight from the shadow's queue without building the sheet, so the hub stays in
        // front for the download steps.
        Intent sheet = shadowOf(main).getNextStartedActivity();
        assertEquals(SheetMusicActivity.class.getName(), sheet.getComponent().getClassName());
        // Edit mode, select all, then download: every song of the book is queued.
        click(main, R.id.btncompile);
        click(main, R.id.btnselectall);
        click(main, R.id.btndownload);
        idleUntil(() -> {
            // The local SQLite table fills once the download finishes; the cursor is closed on
            // each poll.
            Cursor c = MainActivity.db.rawQuery("select strname from applocalmusicdata", null);
            int n = c.getCount();
            c.close();
            return n == 2;
        });
        click(main, R.id.btnmusiclibrarydownload);
        // The download list shows the same two songs.
        assertEquals(2, count(main, R.id.downloadmusiclist));
    }

    @Test
    public void librarySearchFindsASong() throws Exception {
        MainActivity main = startMain();
        click(main, R.id.btnmainmusicstore);
        click(main, R.id.btnmusiclibrarysearch);
        EditText search = (EditText) main.findViewById(R.id.etSearch);
        search.setText("星");
        // The search is started through the editor's search action, as the keyboard key would send
        // it.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // One match for the single character typed.
        idleUntil(() -> count(main, R.id.searchreturnlist) == 1);
        ListView found = (ListView) main.findViewById(R.id.searchreturnlist);
        View row = found.getAdapter().getView(0, null, found);
        assertEquals("小星星", ((TextView) row.findViewById(R.id.searchmusicname)).getText().toString());
    }

    @Test
    public void librarySearchByCategory() throws Exception {
        MainActivity main = startMain();
        click(main, R.id.btnmainmusicstore);
        click(main, R.id.btnmusiclibrarysearch);
        // the level field starts empty: the plus button starts it at 1
        click(main, R.id.addtractLevelButton);
        assertEquals("1", ((EditText) main.findViewById(R.id.songLevelEdit)).getText().toString());
        // an advanced search by the second category (POPULAR) finds its one song, by the seventh (EXAM) none
        click(main, R.id.songCategorypopular);
        click(main, R.id.search);
        idleUntil(() -> count(main, R.id.searchreturnlist) == 1);
        click(main, R.id.songExam);
        click(main, R.id.search);
        // Waits for the count to move away from 1, then requires it to be 0; a list that stays at
        // 1 times out.
        idleUntil(() -> count(main, R.id.searchreturnlist) != 1);
        assertEquals(0, count(main, R.id.searchreturnlist));
    }

    @Test
    public void libraryRefreshOutlivesLeavingTheStore() throws Exception {
        ActivityController<MainActivity> hub = startHub();
        MainActivity main = hub.get();
        click(main, R.id.btnmainmusicstore);
        PullToRefreshGridView page = (PullToRefreshGridView) ((ViewGroup) main.findViewById(R.id.vPager)).getChildAt(0);
        // The store's grid is loaded before the refresh is started.
        idleUntil(() -> page.getRefreshableView().getAdapter().getCount() == 2);
        // the store is left within the refresh's 2 s: the app goes to the background and back, then to the start page
        AppHarness.drag(page, 10, 410);
        // The hub is paused and stopped while the refresh is still running, then 2100 ms of looper
        // time passes, past the refresh's 2 s.
        hub.pause().stop();
        tick(2100);
        hub.start().resume();
        idleUntil(() -> page.getRefreshableView().getAdapter().getCount() == 2);
        // A second refresh, this time left by switching to the start page before it ends.
        AppHarness.drag(page, 10, 410);
        click(main, R.id.btnmainstart);
        tick(2100);
        // The hub is still running after the refresh ends with the store left.
        assertFalse(main.isFinishing());
    }

    @Test
    public void libraryCollectionShowsFoldersAndMakesOne() throws Exception {
        MainActivity main = startMain();
        login(main);
        click(main, R.id.btnmainmusicstore);
        click(main, R.id.btnmusiclibrarycollect);
        // The signed-in user's collection holds one song and one folder.
        idleUntil(() -> count(main, R.id.musiccollectionlistview) == 1);   // 我的收藏: 小星星
        assertEquals(1, count(main, R.id.listviewfolder));
        click(main, R.id.imagebtnnewfolder);
        Dialog folder = ShadowDialog.getLatestDialog();
        ((EditText) folder.findViewById(R.id.inputnewfloder)).setText("练习");
        folder.findViewById(R.id.btnimagenewfloder).performClick();
        idleUntil(() -> count(main, R.id.listviewfolder) == 2);
        // The folder is created on the server, not only in the list.
        assertEquals("练习", SERVER.getStore().find("favorites", "name", "练习").get("name").getAsString());
    }

    @Test
    public void libraryHistoryMarksOnlyTheSongAdded() throws Exception {
        JsonObject user = SERVER.getStore().userByAccount("13800000001");
        JsonObject folder = SERVER.getStore().find("favorites", "name", "我的收藏");
        // Deep copies keep the shared store's arrays so the finally block can restore them for
        // later tests.
        JsonArray played = user.getAsJsonArray("played").deepCopy(), kept = folder.getAsJsonArray("musics").deepCopy();
        // Song 3 is added to the played list, so the history has two songs and neither is a
        // favourite.
        user.getAsJsonArray("played").add(3);                  // 欢乐颂 and 练习曲一号, neither a favourite
        try {
            MainActivity main = startMain();
            login(main);
            click(main, R.id.btnmainmusicstore);
            click(main, R.id.btnmusiclibraryhistory);
            idleUntil(() -> count(main, R.id.recentuser_list) == 2);
            ListView rows = (ListView) main.findViewById(R.id.recentuser_list);
            // the first row's folder dialog is closed without a folder; the second row goes into 我的收藏
            rows.getAdapter().getView(0, null, rows).findViewById(R.id.btnhistorycollect).performClick();
            // The first row's folder dialog is closed without choosing a folder, so that row must
            // stay unmarked.
            ShadowDialog.getLatestDialog().findViewById(R.id.collectionitembtnclose).performClick();
            rows.getAdapter().getView(1, null, rows).findViewById(R.id.btnhistorycollect).performClick();
            GridView folders = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.collectionfilegridview);
            idleUntil(() -> folders.getAdapter().getCount() == 2);
            // Position 1, the second folder shown, receives the song.
            folders.performItemClick(null, 1, 1);
            toast("该曲谱收藏成功");
            // The folder held song 1 and now also holds song 3.
            assertEquals("[1,3]", folder.getAsJsonArray("musics").toString());
            int[] marks = new int[2];
            for (int i = 0; i < 2; i++) {
                // Each row is built fresh from the adapter, so its icon reflects the current data
                // rather than a view that was changed earlier.
                marks[i] = shadowOf(((ImageButton) rows.getAdapter().getView(i, null, rows).findViewById(R.id.btnhistorycollect)).getDrawable()).getCreatedFromResId();
            }
            assertEquals(R.drawable.hp_qpg_bookitemdetailcollect, marks[0]);
            assertEquals(R.drawable.hp_qpg_bookitemdetailcollect_c, marks[1]);
        } finally {
            // The original arrays replace the changed ones even when an assertion failed.
            user.add("played", played);
            folder.add("musics", kept);
        }
    }

    @Test
    public void userPagesLoadForTheSignedInUser() throws Exception {
        MainActivity main = startMain();
        login(main);
        click(main, R.id.btnmainusercenter);
        idleUntil(() -> "张三".equals(((TextView) main.findViewById(R.id.aboutusernametext)).getText().toString()));
        WebView page = (WebView) main.findViewById(R.id.musicpianouserinfowebView);
        // The user page loads from the server with the signed-in user's id in the query.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(SERVER.getUrl() + "/actions/PersonCenter.action?userId=1"));
        click(main, R.id.btnmainmessage);
        idleUntil(() -> count(main, R.id.listviewnotice) == 2);
        // the shown notice is deleted and confirmed, then the one shown next
        click(main, R.id.noticedelete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Each deletion is confirmed by the list shrinking by one.
        idleUntil(() -> count(main, R.id.listviewnotice) == 1);
        click(main, R.id.noticedelete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> count(main, R.id.listviewnotice) == 0);
    }

    @Test
    public void headPictureUploadReportsAFailure() throws Exception {
        MainActivity main = startMain();
        // the picture is no longer where it was picked
        new MusicPianoSendHttpInterface(new Handler(Looper.getMainLooper())).MusicUpLoadFile(main, new File(main.getCacheDir(), "gone.jpg").getPath(), 2);
        // The missing file is reported to the user through the timeout toast.
        toast("网络连接超时");
    }

    @Test
    public void startPageBookOpensAfterTheLoginDialogIsClosed() throws Exception {
        ActivityController<MainActivity> hub = startHub();
        MainActivity main = hub.get();
        GridView books = (GridView) main.findViewById(R.id.gridlovepiano);
        idleUntil(() -> books.getAdapter().getCount() > 0);
        // the login dialog covers the start page, which pauses; back closes it and the page resumes
        LoginActivity_Dialog login = loginDialog(main);
        // The hub is paused while the dialog covers it.
        hub.pause();
        // Back on the dialog finishes it before the hub resumes.
        login.onBackPressed();
        assertTrue(login.isFinishing());
        hub.resume();
        // The grid must still have items and laid-out children after the resume.
        idleUntil(() -> books.getAdapter().getCount() > 0 && books.getChildCount() > 0);
        books.performItemClick(books.getChildAt(0), 0, books.getItemIdAtPosition(0));
        shadowOf(Looper.getMainLooper()).idle();
        // A tap on a book shows the book fragment in the content frame.
        assertTrue(main.getFragmentManager().findFragmentById(R.id.content) instanceof AppStartBookItemFragment);
    }

    @Test
    public void forgottenPasswordByEmailSendsAMail() throws Exception {
        LoginActivity_Dialog login = loginDialog(startMain());
        login.findViewById(R.id.textloginforgetpwd).performClick();
        InputPhoneActivity_Dialog phone = next(login, InputPhoneActivity_Dialog.class);
        // An email address typed into the phone field leads to the email screen instead of the
        // code screen.
        type(phone, R.id.inputphonenumber, "nobody@example.com");
        phone.findViewById(R.id.btninputphonenext).performClick();
        EmailSendCheckCodeActivity_Dialog mail = next(phone, EmailSendCheckCodeActivity_Dialog.class);
        mail.findViewById(R.id.textviewsendemailagain).performClick();
        // An address with no account is refused when the mail is sent again.
        toast("发送失败:邮箱未注册");
        // The phone screen is still open, so a registered address is typed there and the next step
        // starts a new email screen.
        type(phone, R.id.inputphonenumber, "zhangsan@example.com");
        phone.findViewById(R.id.btninputphonenext).performClick();
        mail = next(phone, EmailSendCheckCodeActivity_Dialog.class);
        mail.findViewById(R.id.textviewsendemailagain).performClick();
        toast("发送成功");
    }
}
