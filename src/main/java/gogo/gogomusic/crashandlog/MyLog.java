package gogo.gogomusic.crashandlog;

import android.util.Log;

/**
 * The old app's log: debug lines go to logcat under the caller's tag.
 */
public class MyLog {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
