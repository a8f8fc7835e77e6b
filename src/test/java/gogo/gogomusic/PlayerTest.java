package gogo.gogomusic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonElement;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.javascript.Scriptable;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import javax.sound.midi.Synthesizer;

import cn.cyletro.projectbase.connection.device.EPianoDeviceManager;
import cn.cyletro.projectbase.connection.device.usb.UsbMidiChannelManager;
import cn.cyletro.projectbase.data.MIDIEvent;
import cn.cyletro.projectbase.kernel.Command;
import cn.cyletro.projectbase.kernel.EPianoFile;
import cn.cyletro.projectbase.kernel.mididriver.InstrumentHelper;
import cn.cyletro.projectbase.kernel.mididriver.MidiDriver;
import cn.cyletro.projectbase.kernel.midiplayer.EPianoPlayer;
import cn.cyletro.projectbase.kernel.midiplayer.EPianoPlayerImpl;
import cn.cyletro.projectbase.kernel.midiplayer.EPianoScorer;
import cn.cyletro.projectbase.kernel.midiplayer.EPianoScorerResult;
import cn.cyletro.projectbase.kernel.midiplayer.StaffCommandInfo;
import cn.cyletro.projectbase.kernel.model.EPianoMidiInfo;
import cn.cyletro.projectbase.managers.MetronomeManager;
import cn.cyletro.projectbase.managers.PlayVolumeManager;
import cn.cyletro.projectbase.presentation.customviews.StaffPlayerView;
import cn.cyletro.projectbase.presentation.fragments.MusicPlayerFragment;
import cn.cyletro.projectbase.storage.preference.SharedPrefManager;
import cn.cyletro.projectbase.utils.TimeoutLoad;
import cn.fenvifen.R;
import cn.fenvifen.presentation.activitys.MusicPlayerActivity;
import cn.fenvifen.presentation.activitys.ScoreReultActivity;
import cn.fenvifen.presentation.fragments.OdeumTabFragment;
import cn.fenvifen.presentation.fragments.play.PlayModeFragment;

/** The player jobs (J25-J27, J62) against the backend stand-in and its score files. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayerTest {
    /** Starts the backend stand-in before the application reads its address. */
    @BeforeClass
    public static void backend() {
        AppHarness.BACKEND.getUrl();
    }

    /** The device's parts the player needs here: the downloader's service and a media player. */
    private static void device() {
        AppHarness.downloadService();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000, 0));
    }

    /** Runs the main looper with its clock moving until the condition holds. */
    private static void waitFor(Callable<Boolean> condition) {
        AppHarness.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.call();
        }, 20000);
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(View root, int w, int h) {
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
    }

    private static Activity signedInHome() {
        Activity home = AppHarness.startApp();
        click(home.findViewById(R.id.btnPianoRoom));
        Activity login = AppHarness.next(home, 5000);
        ((EditText) login.findViewById(R.id.edtName)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edtPwd)).setText("123456");
        click(login.findViewById(R.id.btnLogin));
        waitFor(login::isFinishing);
        shadowOf(home).getNextStartedActivity();
        return home;
    }

    /** The ControllerBar's cell: 0 back, 1 scene, 2 speed, 3 accompaniment, 4 volume, 5 hand, 6 head, 7 play, 8 settings. */
    private static ViewGroup cell(Activity player, int index) {
        LinearLayout panel = (LinearLayout) ((ViewGroup) player.findViewById(R.id.controller_bar)).getChildAt(0);
        return (ViewGroup) panel.getChildAt(index * 2);
    }

    private static String cellText(Activity player, int index) {
        return ((TextView) cell(player, index).getChildAt(1)).getText().toString();
    }

    private static MusicPlayerFragment fragment(Activity player) {
        return (MusicPlayerFragment) ((FragmentActivity) player).getSupportFragmentManager().findFragmentById(R.id.fl_contain);
    }

    /** Waits for the staff scene: its files downloaded, the page loaded by the web view. */
    private static EPianoPlayer staffReady(Activity player) {
        StaffPlayerView staff = player.findViewById(R.id.staff_view);
        waitFor(() -> fragment(player).getEPianoPlayer() != null && "五线谱".equals(cellText(player, 1)) && staff.getStaffPath() != null);
        android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) staff.getChildAt(0)).getView();
        shadowOf(web).getWebViewClient().onPageStarted(web, "about:blank", null); // the page loads
        shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
        shadowOf(Looper.getMainLooper()).idle();
        return fragment(player).getEPianoPlayer();
    }

    /** The laid-out rows of a list that hold a view with the id. */
    private static List<View> rowsWith(Activity a, RecyclerView list, int id) {
        layout(a.getWindow().getDecorView(), a.getResources().getDisplayMetrics().widthPixels, a.getResources().getDisplayMetrics().heightPixels);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** A list dialog's rows, laid out. */
    private static List<View> dialogRows(Activity player, String tag) {
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) player).getSupportFragmentManager().findFragmentByTag(tag);
        View decor = dialog.getDialog().getWindow().getDecorView();
        layout(decor, 900, 1400);
        RecyclerView list = decor.findViewById(R.id.rv_dialog_content);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private static List<String> practised(String userId) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : AppHarness.BACKEND.getStore().array("practiceRecent")) {
            if (userId.equals(e.getAsJsonObject().get("userId").getAsString())) ids.add(e.getAsJsonObject().get("musicId").getAsString());
        }
        return ids;
    }

    @Test
    public void playerOpensFromTheMusicRoomDownloadsTheScoreAndPlays() throws Exception {
        device();
        ActivityController<MusicPlayerActivity> screen = openPlayer(signedInHome());
        Activity player = screen.get();

        // the staff's files come from the backend, the page gets the player's scripts in place of its own
        EPianoPlayer midi = staffReady(player);
        StaffPlayerView staff = player.findViewById(R.id.staff_view);
        android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) staff.getChildAt(0)).getView();
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(page.startsWith("<?xml") && page.contains("baseJS.js") && page.contains("add_cover.js") && !page.contains("var score"));
        assertEquals("javascript:setClickable(true)", shadowOf(web).getLastLoadedUrl());
        assertEquals("月光奏鸣曲 第一乐章", ((TextView) player.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(player.findViewById(R.id.btn_score).isEnabled()); // the page's end reached the activity by EventBus
        AppHarness.capture(player, "player_staff");

        // play: the count-in, then the music; pause, resume, back to the head
        click(cell(player, 7));
        TextView prelude = player.findViewById(R.id.tv_prelude);
        waitFor(() -> "3".equals(prelude.getText().toString()));
        assertTrue(midi.isRunning() && midi.getCurrentTick() < 0);
        click(cell(player, 7));
        assertTrue(midi.isPaused());
        float paused = midi.getCurrentTick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Thread.sleep(300);
        assertEquals(paused, midi.getCurrentTick(), 0.1);
        click(cell(player, 7));
        waitFor(() -> midi.getCurrentTick() > 500);
        click(cell(player, 6));
        assertTrue(midi.getCurrentTick() < 0);
        waitFor(() -> !midi.isRunning());
        assertEquals("javascript:showProgressMm(0,0,0)", shadowOf(web).getLastLoadedUrl());
        waitFor(() -> practised("1").contains("101"));
        close(screen);
    }

    /** The player screen for an intent, as the system starts it. */
    private static ActivityController<MusicPlayerActivity> player(Intent intent) {
        ActivityController<MusicPlayerActivity> screen = Robolectric.buildActivity(MusicPlayerActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The player of the first music of the first classical book, opened as the user does: music room, book, music, play. */
    private static ActivityController<MusicPlayerActivity> openPlayer(Activity home) {
        click(home.findViewById(R.id.btnMusicRoom));
        Activity room = AppHarness.next(home, 5000);
        RecyclerView grid = null;
        for (Fragment f : ((FragmentActivity) room).getSupportFragmentManager().getFragments()) {
            if (f instanceof OdeumTabFragment && f.getArguments().getInt("ARG_PAGE") == 2) grid = f.getView().findViewById(R.id.gv);
        }
        RecyclerView books = grid;
        waitFor(() -> rowsWith(room, books, R.id.imgCover0).size() > 0);
        click(rowsWith(room, books, R.id.imgCover0).get(0).findViewById(R.id.imgCover0));
        Activity book = AppHarness.next(room, 5000);
        waitFor(() -> rowsWith(book, book.findViewById(R.id.lv), R.id.imgFree).size() > 0);
        click(rowsWith(book, book.findViewById(R.id.lv), R.id.imgFree).get(0));
        Activity info = AppHarness.next(book, 5000);
        waitFor(() -> ((FragmentActivity) info).getSupportFragmentManager().findFragmentById(R.id.content) instanceof PlayModeFragment
                && TimeoutLoad.isLoaded());
        click(info.findViewById(R.id.viewPlay));
        DialogFragment where = (DialogFragment) ((FragmentActivity) info).getSupportFragmentManager().findFragmentByTag("music_open");
        if (where != null) ((ListView) where.getDialog().findViewById(R.id.list)).performItemClick(null, 0, 0); // a piano was found: here
        waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
        return player(shadowOf(info).getNextStartedActivity());
    }

    /** The user leaves the player: it stops and lets go of its events. */
    private static void close(ActivityController<MusicPlayerActivity> screen) {
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the player's settings (a shown one is closed first); its sheet. */
    private static View settings(Activity player) {
        DialogFragment open = (DialogFragment) ((FragmentActivity) player).getSupportFragmentManager().findFragmentByTag("ControllerBarSettingDialog");
        if (open != null) open.dismiss();
        click(cell(player, 8));
        DialogFragment settings = (DialogFragment) ((FragmentActivity) player).getSupportFragmentManager().findFragmentByTag("ControllerBarSettingDialog");
        return settings.getDialog().getWindow().getDecorView();
    }

    private static void tap(View v) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void controllerBarDialogsSetSpeedAccompanimentVolumeHandSceneAndSettings() throws Exception {
        device();
        ActivityController<MusicPlayerActivity> screen = openPlayer(AppHarness.startApp());
        Activity player = screen.get();
        EPianoPlayer midi = staffReady(player);
        MusicPlayerFragment fragment = fragment(player);

        // speed: the slider's top (2x), then back to the music's speed
        click(cell(player, 2));
        View speedRow = dialogRows(player, "ControllerBarSpeedSeekDialog").get(0);
        SeekBar speed = speedRow.findViewById(R.id.seek_bar);
        speed.setProgress(speed.getMax());
        shadowOf(speed).getOnSeekBarChangeListener().onStopTrackingTouch(speed);
        assertEquals("190", ((TextView) speedRow.findViewById(R.id.tv_value)).getText().toString());
        assertEquals(2f, midi.getSpeedRatio(), 0.01);
        click(speedRow.findViewById(R.id.btn_reset));
        assertEquals(1f, midi.getSpeedRatio(), 0.01);

        // accompaniment on: the player follows the accompaniment's audio, whose speed is fixed
        click(cell(player, 3));
        assertEquals("有伴奏", cellText(player, 3));
        assertEquals(1, midi.getPlayMode());
        assertFalse(cell(player, 2).isEnabled());
        // its volume (30) holds when play starts
        click(cell(player, 4));
        ((SeekBar) dialogRows(player, "ControllerBarVolumeSeekDialog").get(1).findViewById(R.id.seek_bar)).setProgress(30);
        click(cell(player, 7));
        MediaPlayer audio = ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(midi, "tickMediaPlayer"), "getMediaPlayer");
        assertEquals(0.3f, shadowOf(audio).getLeftVolume(), 0.001);
        // a second on, paused and resumed: the audio goes on from where it was
        waitFor(() -> audio.getCurrentPosition() > 1000);
        click(cell(player, 7));
        int at = audio.getCurrentPosition();
        click(cell(player, 7));
        assertTrue(audio.isPlaying());
        assertTrue(at > 1000 && audio.getCurrentPosition() >= at);
        click(cell(player, 7));
        click(cell(player, 3));
        assertEquals(0, midi.getPlayMode());

        // tonic volume
        click(cell(player, 4));
        List<View> volumes = dialogRows(player, "ControllerBarVolumeSeekDialog");
        assertEquals("主音音量", ((TextView) volumes.get(0).findViewById(R.id.tv_label)).getText().toString());
        ((SeekBar) volumes.get(0).findViewById(R.id.seek_bar)).setProgress(40);
        assertEquals(0.4f, PlayVolumeManager.getInstance().getTonicRatio(), 0.001);

        // hand: the rows are both, left, right, neither
        click(cell(player, 5));
        List<View> hands = dialogRows(player, "ControllerBarSceneSelectedDialog");
        assertEquals("左手", ((TextView) hands.get(1).findViewById(R.id.tv_label)).getText().toString());
        click(hands.get(1));
        assertEquals("左手", cellText(player, 5));

        // scenes: waterfall with the keys, then staff, waterfall and keys
        click(cell(player, 1));
        List<View> scenes = dialogRows(player, "ControllerBarSceneSelectedDialog");
        assertEquals("瀑布流", ((TextView) scenes.get(1).findViewById(R.id.tv_label)).getText().toString());
        click(scenes.get(1));
        waitFor(() -> "瀑布流".equals(cellText(player, 1)));
        assertEquals(View.GONE, player.findViewById(R.id.staff_view).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.piano_panel_view).getVisibility());
        click(cell(player, 1));
        click(dialogRows(player, "ControllerBarSceneSelectedDialog").get(2));
        waitFor(() -> "组合".equals(cellText(player, 1)));
        assertEquals(View.VISIBLE, player.findViewById(R.id.staff_view).getVisibility());

        // settings: metronome, smart start and stepping on, the staff's colour
        View sheet = settings(player);
        tap(sheet.findViewById(R.id.ws_metronome));
        assertTrue(MetronomeManager.getInstance().isMetronomeOn());
        tap(sheet.findViewById(R.id.ws_smartstart));
        tap(sheet.findViewById(R.id.ws_stepping));
        assertTrue(EPianoScorer.getInstance().isSmartStartEnable() && EPianoScorer.getInstance().isSteppingEnable());
        ViewGroup colors = sheet.findViewById(R.id.color_picker);
        click(colors.getChildAt(3));
        int blue = player.getResources().getColor(R.color.staffview_bg_color_blue);
        assertEquals(blue, SharedPrefManager.getInstance().getStaffBgColor());
        // opened again, the switches show the scorer's states: one tap each turns them off
        sheet = settings(player);
        tap(sheet.findViewById(R.id.ws_smartstart));
        tap(sheet.findViewById(R.id.ws_stepping));
        assertFalse(EPianoScorer.getInstance().isSmartStartEnable() || EPianoScorer.getInstance().isSteppingEnable());

        // the video scene: its files come down and the video plays
        click(cell(player, 1));
        click(dialogRows(player, "ControllerBarSceneSelectedDialog").get(3));
        waitFor(() -> "视频".equals(cellText(player, 1)));
        waitFor(() -> fragment.mp4PlayerView.isReady());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the view rewinds and pauses a new video first
        click(cell(player, 7));
        waitFor(() -> fragment.mp4PlayerView.isPlaying());
        click(cell(player, 7));
        assertTrue(fragment.mp4PlayerView.isPaused());
        close(screen);
        // closed, the player is released: the accompaniment keeps no audio player
        assertNull(ReflectionHelpers.getField(ReflectionHelpers.getField(midi, "tickMediaPlayer"), "mediaPlayer"));
    }

    @Test
    public void staffChosenAfterTheVideoGetsAPlayerThatPlays() throws Exception {
        device();
        ActivityController<MusicPlayerActivity> screen = openPlayer(AppHarness.startApp());
        Activity player = screen.get();
        // the video picked as the player opens, before the staff's files are down (the downloader hands its ends to the
        // main looper only once its clock moves)
        click(cell(player, 1));
        click(dialogRows(player, "ControllerBarSceneSelectedDialog").get(3));
        waitFor(() -> "视频".equals(cellText(player, 1)) && fragment(player).mp4PlayerView.isReady());
        // then the staff: the same music gets a MIDI player, and play starts it
        click(cell(player, 1));
        click(dialogRows(player, "ControllerBarSceneSelectedDialog").get(0));
        waitFor(() -> "五线谱".equals(cellText(player, 1)));
        assertTrue(fragment(player).getEPianoPlayer() != null);
        EPianoPlayer midi = staffReady(player);
        click(cell(player, 7));
        waitFor(() -> midi.getCurrentTick() > 0);
        close(screen);
    }

    @Test
    public void soundEngineLoadsTheInstrumentsAndSoundfontAndSoundsNotes() throws Exception {
        AppHarness.startApp(); // Home starts the loading
        waitFor(TimeoutLoad::isLoaded);
        assertEquals("Acoustic Grand Piano", InstrumentHelper.getInstance().getSupportInstrumentList().get(0).getName());
        MidiDriver driver = MidiDriver.getInstance();
        Synthesizer synth = (Synthesizer) ReflectionHelpers.getField(driver, "synth");
        driver.play(new MIDIEvent(0x90, 60, 100));
        assertTrue(Arrays.stream(synth.getVoiceStatus()).anyMatch(v -> v.active && v.note == 60));
        driver.play(new MIDIEvent(0x80, 60, 0));
        driver.reset();
    }

    /** A USB MIDI keyboard: one MIDI streaming interface with a bulk endpoint each way (a packet per transfer in). */
    private static UsbDevice keyboard() {
        UsbInterface midi = new UsbInterface(1, 0, "MIDI", UsbConstants.USB_CLASS_AUDIO, 3, 0);
        midi.setEndpoints(new Parcelable[]{new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 4, 0),
                new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
        UsbConfiguration config = new UsbConfiguration(1, "MIDI", 0x80, 50);
        config.setInterfaces(new Parcelable[]{midi});
        return new UsbDevice.Builder("/dev/bus/usb/001/002", 0x0582, 0x0001, 0, 0, 0, "Keys", "USB keyboard", "1.0",
                new UsbConfiguration[]{config}, "1", false, false, true, false, false).build(new IUsbSerialReader.Default());
    }

    /** Plugs the keyboard in or out, as the system reports it. */
    private static void plug(UsbDevice keyboard, boolean in) {
        Application app = RuntimeEnvironment.getApplication();
        UsbManager usb = (UsbManager) app.getSystemService(Context.USB_SERVICE);
        if (in) shadowOf(usb).addOrUpdateUsbDevice(keyboard, true);
        else shadowOf(usb).removeUsbDevice(keyboard);
        app.sendBroadcast(new Intent(in ? UsbManager.ACTION_USB_DEVICE_ATTACHED : UsbManager.ACTION_USB_DEVICE_DETACHED));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The keyboard's USB connection, as the driver opened it. */
    private static UsbDeviceConnection connection() {
        return ReflectionHelpers.getField(ReflectionHelpers.getField(UsbMidiChannelManager.getInstance(), "midiInputDevice"), "connection");
    }

    /** A key pressed on the keyboard: a USB-MIDI note-on packet. */
    private static void press(int key) throws Exception {
        shadowOf(connection()).writeIncomingData(new byte[]{0x09, (byte) 0x90, (byte) key, 100});
        // the shadow request reads the data through a pipe, whose reader only wakes at once on a flush
        UsbRequest request = ReflectionHelpers.getField(ReflectionHelpers.getField(UsbMidiChannelManager.getInstance(), "midiInputDevice"), "request");
        ((OutputStream) ReflectionHelpers.getField(Shadow.extract(request), "incomingDataPipedOutputStream")).flush();
    }

    /** The 4-byte packets sent to the keyboard so far. */
    private static List<byte[]> sent(UsbDeviceConnection connection) throws Exception {
        InputStream out = shadowOf(connection).getOutgoingDataStream();
        List<byte[]> packets = new ArrayList<>();
        while (out.available() >= 4) {
            byte[] p = new byte[4];
            assertEquals(4, out.read(p));
            packets.add(p);
        }
        return packets;
    }

    @Test
    public void scoringGradesTheKeysOfAUsbKeyboardAndKeepsTheRecords() throws Exception {
        device();
        ActivityController<MusicPlayerActivity> screen = openPlayer(signedInHome());
        Activity player = screen.get();
        EPianoPlayer midi = staffReady(player);
        UsbDevice keyboard = keyboard();
        plug(keyboard, true);
        click(player.findViewById(R.id.btn_score));
        assertTrue(EPianoScorer.getInstance().isScoring());

        // the score's notes as played: all on time but three missed bass notes, B2 early, A2 late, one wrong key
        List<long[]> presses = new ArrayList<>();
        for (long tick : midi.getStaffMidiInfo().getOpenTicks()) {
            for (Command c : midi.getStaffMidiInfo().getMidiCommandsByTick(tick)) {
                if (c.commandType != Command.COMMAND_TYPE_NOTE_ON || c.mValue1 == 37 || c.mValue1 == 35 || c.mValue1 == 33) continue;
                presses.add(new long[]{c.mValue1 == 47 ? tick - 360 : c.mValue1 == 45 ? tick + 360 : tick, c.mValue1});
            }
        }
        presses.add(new long[]{600, 74});
        presses.sort(Comparator.comparingLong(p -> p[0]));
        for (long[] p : presses) {
            while (midi.getCurrentTick() < p[0]) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(2);
            }
            press((int) p[1]);
        }
        Activity result = AppHarness.next(player, 15000);
        assertTrue(result instanceof ScoreReultActivity);
        waitFor(() -> AppHarness.BACKEND.getStore().array("scores").size() == 3);
        String[] counts = {"25", "1", "1", "3", "1", "48"};
        int[] ids = {R.id.tone_count_perfect, R.id.tone_count_early, R.id.tone_count_late, R.id.tone_count_miss, R.id.tone_count_wrong, R.id.tone_count_score};
        for (int i = 0; i < ids.length; i++) assertEquals(counts[i], ((TextView) result.findViewById(ids[i])).getText().toString());
        assertEquals("共30个音符，弹对27个", ((TextView) result.findViewById(R.id.tone_count_result)).getText().toString());
        AppHarness.capture(result, "player_score_result");
        // the completion bar (100%) is filled with its colour
        View completion = result.findViewById(R.id.progress_completion);
        Bitmap drawn = Bitmap.createBitmap(completion.getWidth(), completion.getHeight(), Bitmap.Config.ARGB_8888);
        completion.draw(new Canvas(drawn));
        assertEquals(result.getResources().getColor(R.color.color_progress_completion), drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2));

        // the history of this music, from the player's settings
        click(cell(player, 8));
        DialogFragment settings = (DialogFragment) ((FragmentActivity) player).getSupportFragmentManager().findFragmentByTag("ControllerBarSettingDialog");
        click(settings.getDialog().findViewById(R.id.ll_score_history));
        Activity history = AppHarness.next(player, 5000);
        waitFor(() -> history.findViewById(R.id.ll_datas).getVisibility() == View.VISIBLE);
        assertEquals("25", ((TextView) history.findViewById(R.id.tone_count_perfect)).getText().toString());
        assertEquals("48", ((TextView) history.findViewById(R.id.tone_count_score)).getText().toString());
        plug(keyboard, false);
        close(screen);
    }

    @Test
    public void usbKeyboardComesAndGoesAndGetsTheSongsNotesOfTheChosenHand() throws Exception {
        device();
        ActivityController<MusicPlayerActivity> screen = openPlayer(AppHarness.startApp());
        Activity player = screen.get();
        EPianoPlayer midi = staffReady(player);
        UsbDevice keyboard = keyboard();
        plug(keyboard, true);
        assertEquals("USB MIDI设备已连接", ShadowToast.getTextOfLatestToast());
        assertEquals(EPianoDeviceManager.CHANNEL_USB, EPianoDeviceManager.getInstance().getCurrentChannel());
        UsbDeviceConnection connection = connection();

        // hand "neither" (the user plays both): no note of the song goes to the keyboard, only note ends
        click(cell(player, 5));
        click(dialogRows(player, "ControllerBarSceneSelectedDialog").get(3));
        click(cell(player, 7));
        waitFor(() -> midi.getCurrentTick() > 1000);
        List<byte[]> packets = sent(connection);
        assertTrue(packets.size() > 0 && packets.stream().noneMatch(p -> p[0] == 0x09 && p[3] != 0));

        // hand "left": the left hand's notes (channel 1, below key 50 here) go to the keyboard, the right hand's not
        click(cell(player, 5));
        click(dialogRows(player, "ControllerBarSceneSelectedDialog").get(1));
        waitFor(() -> midi.getCurrentTick() > 2000);
        packets = sent(connection);
        assertTrue(packets.stream().anyMatch(p -> p[0] == 0x09 && p[1] == (byte) 0x91 && p[2] == 47 && p[3] == 80));
        assertTrue(packets.stream().noneMatch(p -> p[0] == 0x09 && p[3] != 0 && p[2] >= 50));

        plug(keyboard, false);
        assertEquals("USB MIDI设备已断开", ShadowToast.getTextOfLatestToast());
        assertFalse(EPianoDeviceManager.getInstance().hasMidiDevice());
        close(screen);
    }

    @Test
    public void steppingRunWaitsAtEachNoteAndReachesItsResult() throws Exception {
        device();
        ActivityController<MusicPlayerActivity> screen = openPlayer(AppHarness.startApp());
        Activity player = screen.get();
        EPianoPlayer midi = staffReady(player);
        UsbDevice keyboard = keyboard();
        plug(keyboard, true);
        tap(settings(player).findViewById(R.id.ws_stepping));
        click(player.findViewById(R.id.btn_score));
        // at each note the player waits until its keys are down
        List<Long> steps = new ArrayList<>(midi.getStaffMidiInfo().getOpenTicks());
        steps.sort(null);
        for (long tick : steps) {
            // the player reports its position cut to a whole tick, so it may halt a fraction of a tick before the note
            waitFor(() -> midi.isPaused() && (long) midi.getCurrentTick() >= tick);
            for (Command c : midi.getStaffMidiInfo().getMidiCommandsByTick(tick)) {
                if (c.commandType == Command.COMMAND_TYPE_NOTE_ON) press(c.mValue1);
            }
        }
        Activity result = AppHarness.next(player, 15000);
        assertTrue(result instanceof ScoreReultActivity);
        assertEquals(String.valueOf(steps.size()), ((TextView) result.findViewById(R.id.tone_count_score)).getText().toString());
        plug(keyboard, false);
        close(screen);
    }

    /** The staff page's script (assets/baseJS.js) on a page without notes: it runs what the app sends, its taps go to the web view's client. */
    private static final class Page {
        private final org.mozilla.javascript.Context js = org.mozilla.javascript.Context.enter();
        private final Scriptable scope = js.initStandardObjects();
        private final android.webkit.WebView web;

        Page(Activity player, android.webkit.WebView web) throws Exception {
            this.web = web;
            js.setOptimizationLevel(-1);
            js.evaluateString(scope, "var handlers = [], window = {location: {}}, document = {body: {style: {}},"
                    + " getElementsByClassName: function () { return []; }, addEventListener: function (t, f) { handlers.push(f); }};"
                    + " function tap(cls, bar) { window.location.href = null; var at = {'class': cls, 'data-bar': '' + bar, 'data-note': '0'};"
                    + " handlers[0]({target: {getAttribute: function (n) { return at[n]; }}}); return window.location.href; }", "page", 1, null);
            js.evaluateString(scope, new java.util.Scanner(player.getAssets().open("baseJS.js"), "UTF-8").useDelimiter("\\A").next(), "baseJS.js", 1, null);
        }

        /** The app's last call on the page. */
        void runLast() {
            js.evaluateString(scope, shadowOf(web).getLastLoadedUrl().substring("javascript:".length()), "app", 1, null);
        }

        void tapBar(int bar) {
            Object url = js.evaluateString(scope, "tap('bar', " + bar + ")", "tap", 1, null);
            if (url instanceof String) shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, (String) url);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void loopSetOnTheStaffWhilePlayingHoldsUntilCancelled() throws Exception {
        device();
        ActivityController<MusicPlayerActivity> screen = openPlayer(AppHarness.startApp());
        Activity player = screen.get();
        EPianoPlayer midi = staffReady(player);
        StaffPlayerView staff = player.findViewById(R.id.staff_view);
        android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) staff.getChildAt(0)).getView();
        Page page = new Page(player, web);
        click(cell(player, 7));
        assertEquals("javascript:setClickable(false)", shadowOf(web).getLastLoadedUrl());
        page.runLast();
        waitFor(() -> midi.getCurrentTick() > 0);
        // bar 1 (ticks 0 to 1920) taken twice: the loop's start and end; the player goes back to its start
        page.tapBar(1);
        page.tapBar(1);
        float[] last = {midi.getCurrentTick()};
        waitFor(() -> {
            float now = midi.getCurrentTick();
            boolean back = now < last[0];
            last[0] = now;
            return back;
        });
        assertTrue(midi.isRunning() && midi.getCurrentTick() < 1920);
        // setting the loop leaves the song's notes where they are
        for (long t : midi.getStaffMidiInfo().getOpenTicks()) {
            for (Command c : midi.getStaffMidiInfo().getMidiCommandsByTick(t)) assertEquals(t, c.tick);
        }
        // a third tap cancels it: the music goes on past the bar
        page.tapBar(1);
        waitFor(() -> midi.getCurrentTick() > 2400);
        org.mozilla.javascript.Context.exit();
        close(screen);
    }

    /** A score as EPianoFile reads it: 480 ticks a beat, notes {tick, key, hand} of 480 ticks. */
    private static StaffCommandInfo score(int beats, String tempos, int[][] notes) throws Exception {
        StringBuilder events = new StringBuilder();
        for (int[] n : notes) {
            events.append(String.format("{measure:1,staff:%d,tick:%d,note:0,duration:480,event:[%d,%d,80]},", n[2], n[0], n[2] == 2 ? 0x91 : 0x90, n[1]));
            events.append(String.format("{measure:1,staff:%d,tick:%d,event:[%d,%d,0]},", n[2], n[0] + 480, n[2] == 2 ? 0x81 : 0x80, n[1]));
        }
        return new StaffCommandInfo(JSON.parseObject("{ver:1,beats:" + beats + ",beatsUnit:4,tempos:" + tempos
                + ",events:[" + events + "]}", EPianoMidiInfo.class));
    }

    @Test
    public void tempoChangesAreFollowed() throws Exception {
        TimeoutLoad.load(RuntimeEnvironment.getApplication());
        waitFor(TimeoutLoad::isLoaded);
        StaffCommandInfo info = score(0, "[{tick:0,tempo:250000},{tick:480,tempo:125000}]", new int[][]{{0, 60, 1}, {19200, 62, 1}});
        EPianoPlayer player = new EPianoPlayerImpl.Build(info).build();
        player.play();
        waitFor(() -> player.getCurrentTick() > 960);
        player.pause();
        // paused a beat past the change (the score lasts 5 s), by the player's own clock: 480 ticks in 250 ms at 0.25 s a
        // beat, then a tick each 125000 / 480 µs
        long micros = ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(ReflectionHelpers.getField(player, "tickMidiPlayer"), "playElapsedTime"), "getElapsedMicroSecond");
        assertEquals(480 + (micros - 250000) / (125000 / 480.0), player.getCurrentTick(), 1);
        // a second paused (the player's clock is the wall clock), then the speed halved: the place holds, and play goes
        // on from it (960 ticks take half a second at half speed)
        float at = player.getCurrentTick();
        Thread.sleep(1000);
        player.setSpeedRatio(0.5f);
        assertEquals(at, player.getCurrentTick(), 0.1);
        player.resume();
        assertTrue(player.getCurrentTick() < at + 960);
        player.stop();
    }

    @Test
    public void scorerGradesByTheDistanceFromTheNote() throws Exception {
        StaffCommandInfo info = score(4, "[{tick:0,tempo:500000}]", new int[][]{{0, 59, 2}, {1000, 60, 1}, {1400, 60, 1},
                {2000, 62, 1}, {3000, 64, 1}, {4000, 65, 1}, {5000, 67, 2}, {6000, 69, 2}});
        EPianoScorer scorer = EPianoScorer.getInstance();
        scorer.setDataSource(new EPianoFile() {
            @Override
            public StaffCommandInfo getStaffMidiInfo() {
                return info;
            }
        });
        scorer.setScoreEnable(true);
        scorer.prepare(EPianoScorer.SCORE_MODE_NORMAL);
        scorer.start();
        long[][] presses = {{59, 10}, {60, 990}, {60, 1580}, {62, 1460}, {64, 3181}, {67, 5600}, {69, 6000}, {71, 6000}};
        for (long[] p : presses) scorer.scoring(new MIDIEvent(0x90, (int) p[0], 100), 0, p[1]);
        scorer.completed();
        EPianoScorerResult graded = scorer.calculateScore();
        scorer.setScoreEnable(false);
        // perfect: 59 (the first note), 60 at 1000 (the nearer of two), 60 at 1400 (180 ticks off), 69; early: 62 (540
        // off); late: 64 (181 off); missed: 65, 67 (pressed 600 off); wrong: that press and 71. The score: 2 a
        // perfect, 1 an early or late, -1 a miss or wrong
        assertArrayEquals(new int[]{8, 4, 1, 1, 2, 2, 6}, new int[]{graded.getTotal().getValue(), graded.getPerfect().getValue(),
                graded.getEarly().getValue(), graded.getLate().getValue(), graded.getMiss().getValue(),
                graded.getWrong().getValue(), graded.getScore().getValue()});
    }
}
