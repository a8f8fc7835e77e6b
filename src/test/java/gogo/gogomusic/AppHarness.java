package gogo.gogomusic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.liulishuo.filedownloader.FileDownloadServiceProxy;

import cn.cyletro.projectbase.application.BaseApplication;
import cn.fenvifen.presentation.activitys.LauncherActivity;
import stubs.backend.BackendServer;

/**
 * Starts the app as the host does: the backend stand-in on loopback (the "epiano.server" setting
 * points the app at it), the manifest's launcher activity, and the activities it starts.
 */
public final class AppHarness {
    public static final BackendServer BACKEND;

    static {
        try {
            BACKEND = BackendServer.start();
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("epiano.server", BACKEND.getUrl());
        System.setProperty("epiano.piano.host", "127.0.0.1");
    }

    private AppHarness() {
    }

    /** Runs the main looper until the condition holds; fails after the timeout. */
    public static void idleUntil(Callable<Boolean> condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return;
                if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Lets background work and the main looper run for a while. */
    public static void idleFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        idleUntil(() -> System.currentTimeMillis() > end, ms + 5000);
    }

    /** Launches the launcher activity, waits for the splash to hand over and starts the next screen. */
    public static Activity startApp() {
        // A fresh process: the root flag from an earlier test's launch would make the splash close itself.
        BaseApplication.setRootTag(false);
        // The started-intent queue is the whole app's: drop what an earlier start left in it.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LauncherActivity splash = Robolectric.buildActivity(LauncherActivity.class, main).setup().get();
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null, 15000);
        return follow(next[0]);
    }

    /** Starts the activity an intent names, as the host would. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** The next activity that an activity started, started. */
    public static Activity next(Activity from, long timeoutMs) {
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, timeoutMs);
        return follow(next[0]);
    }

    /** A finger drawn over the view from y0 to y1 in steps of 20 px, then lifted; the looper runs on 300 ms. */
    public static void drag(View view, int y0, int y1) {
        long t = SystemClock.uptimeMillis();
        int step = y1 > y0 ? 20 : -20;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y0, 0));
        for (int y = y0; step > 0 ? y <= y1 : y >= y1; y += step) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** The texts of the visible TextViews, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }

    /** The downloader's service, bound as the system would bind it. */
    public static void downloadService() {
        Application app = RuntimeEnvironment.getApplication();
        // one process holds both ends here: the service must not take the messages meant for the app's side
        MessageSnapshotFlow.MessageReceiver appSide = ReflectionHelpers.getField(MessageSnapshotFlow.getImpl(), "receiver");
        FileDownloadService service = Robolectric.setupService(FileDownloadService.SeparateProcessService.class);
        if (appSide != null) MessageSnapshotFlow.getImpl().setReceiver(appSide);
        IBinder binder = service.onBind(new Intent(app, FileDownloadService.SeparateProcessService.class));
        ComponentName name = new ComponentName(app, FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(name, binder);
        // the downloader keeps its connection from an earlier test's process: a new process connects anew
        ServiceConnection connection = ReflectionHelpers.getField(FileDownloadServiceProxy.getImpl(), "handler");
        if (FileDownloadServiceProxy.getImpl().isConnected()) connection.onServiceConnected(name, binder);
    }

    /** Prints the screen (activity and visible texts) and writes a PNG of it to target/screens. */
    public static File capture(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        int w = activity.getResources().getDisplayMetrics().widthPixels;
        int h = activity.getResources().getDisplayMetrics().heightPixels;
        // The host hands the window its status-bar inset, as a device does.
        int statusBar = activity.getResources().getDimensionPixelSize(
                activity.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        decor.dispatchApplyWindowInsets(new android.view.WindowInsets.Builder()
                .setSystemWindowInsets(android.graphics.Insets.of(0, statusBar, 0, 0)).build());
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new android.graphics.Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + activity.getClass().getName() + " " + visibleTexts(decor) + " -> " + file);
        return file;
    }
}
