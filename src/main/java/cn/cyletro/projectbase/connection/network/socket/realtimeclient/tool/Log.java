package cn.cyletro.projectbase.connection.network.socket.realtimeclient.tool;

/**
 * Log lines of the realtime client, written to the Android log.
 */
public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
