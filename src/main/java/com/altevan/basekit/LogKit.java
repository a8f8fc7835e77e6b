package com.altevan.basekit;

import android.text.TextUtils;
import android.util.Log;

import com.altevan.basekit.gson.GsonUtils;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

/**
 * Thin logger over android.util.Log. The tag is customTagPrefix followed by the calling class,
 * and each message starts with the calling method and line. Without debug, only w and e are
 * written.
 */
public class LogKit {

    public static String customTagPrefix = "";

    private static boolean debug = true;

    private LogKit() {
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void v(String msg) {
        if (debug) log(Log.VERBOSE, msg, null);
    }

    public static void d(String msg) {
        if (debug) log(Log.DEBUG, msg, null);
    }

    public static void i(String msg) {
        if (debug) log(Log.INFO, msg, null);
    }

    public static void w(String msg) {
        log(Log.WARN, msg, null);
    }

    public static void e(String msg) {
        log(Log.ERROR, msg, null);
    }

    public static void e(String msg, Throwable tr) {
        log(Log.ERROR, msg, tr);
    }

    /**
     * A String is taken as JSON text and printed indented; any other object is written with
     * GsonUtils. Text that is not JSON is printed as it is.
     */
    public static void json(Object obj) {
        if (!debug) return;
        String text;
        if (obj instanceof String) {
            text = (String) obj;
            try {
                text = new GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(text));
            } catch (RuntimeException ignored) {
                // not JSON: printed unchanged
            }
        } else {
            text = GsonUtils.getGson().toJson(obj);
        }
        log(Log.DEBUG, text, null);
    }

    private static void log(int priority, String msg, Throwable tr) {
        // the first frame outside LogKit is the code that logged
        StackTraceElement caller = null;
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            if (!LogKit.class.getName().equals(element.getClassName())) {
                caller = element;
                break;
            }
        }
        String tag = customTagPrefix == null ? "" : customTagPrefix;
        if (caller != null) {
            String className = caller.getClassName();
            tag += className.substring(className.lastIndexOf('.') + 1);
            msg = caller.getMethodName() + "(L:" + caller.getLineNumber() + ") " + msg;
        }
        if (TextUtils.isEmpty(tag)) {
            tag = "LogKit";
        }
        if (tr != null) {
            msg = msg + '\n' + Log.getStackTraceString(tr);
        }
        Log.println(priority, tag, msg);
    }
}
