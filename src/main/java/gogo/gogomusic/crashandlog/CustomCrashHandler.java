/*
 * Installs one process-wide uncaught-exception handler that writes each crash's stack trace to a
 * timestamped file on external storage and then passes the same exception on to whatever default
 * handler was in place at install time. setCustomCrashHanler must run before a crash for either
 * step to happen.
 */
package gogo.gogomusic.crashandlog;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The old app's crash handler: an uncaught exception is written to a log file under
 * /HPApiano/crash/ and then handed to the handler that was installed before.
 */
public class CustomCrashHandler implements Thread.UncaughtExceptionHandler {
	private static final String TAG = "CustomCrashHandler";
	private static final CustomCrashHandler INSTANCE = new CustomCrashHandler();
	private Thread.UncaughtExceptionHandler defaultHandler;

	private CustomCrashHandler() {
	}

	public static CustomCrashHandler getInstance() {
		return INSTANCE;
	}

	public void setCustomCrashHanler(Context context) {
		// The previous default is saved before this handler replaces it, so uncaughtException can
		// chain to it.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		File dir = new File(Environment.getExternalStorageDirectory(), "HPApiano/crash");
		dir.mkdirs();
		// Locale.US keeps the digits ASCII on any device locale; two crashes in the same second
		// share a name, and the later write replaces the earlier file.
		String name = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date()) + ".log";
		try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, name)))) {
			ex.printStackTrace(out);
		} catch (Exception e) {
			// A failed write is only logged, so the crash still reaches the previous handler
			// below.
			Log.e(TAG, "crash log not written", e);
		}
		// Null when no default handler existed at install time.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
