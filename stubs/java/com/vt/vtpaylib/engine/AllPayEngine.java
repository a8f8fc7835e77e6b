/*
 * Stand-in for the payment SDK com.vt.vtpaylib (not served; a vendor's billing service). No payment
 * can be made here, so every payment is answered unpaid: the paying activity gets
 * onActivityResult(100, 200, data) whose extra "pay_result" is the JSON
 * {"state":"fail","orderNum":<tn>,"errorDetail":...}, as the SDK's own result screen would return.
 */
package com.vt.vtpaylib.engine;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

public final class AllPayEngine {

    private static final int REQUEST_CODE = 100;
    private static final int RESULT_CODE = 200;

    private AllPayEngine() {
    }

    /** The flag changes nothing here: whatever mode it picks, no payment is made. */
    public static void pay(final Activity activity, String tn, boolean flag) {
        JSONObject result = new JSONObject();
        try {
            result.put("state", "fail");
            result.put("orderNum", tn);
            result.put("errorDetail", "no payment service available");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        final Intent data = new Intent();
        data.putExtra("pay_result", result.toString());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliver(activity, data);
            }
        });
    }

    private static void deliver(Activity activity, Intent data) {
        if (activity.isFinishing()) {
            return;
        }
        try {
            Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onResult.setAccessible(true);
            onResult.invoke(activity, REQUEST_CODE, RESULT_CODE, data);
        } catch (ReflectiveOperationException e) {
            Log.e("AllPayEngine", "could not return the payment result", e);
        }
    }
}
