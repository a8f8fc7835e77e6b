/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize, not served on Maven Central): no WeChat,
 * QQ or Weibo service is reached from here, so a share is handed to the apps on the device that
 * take shared text, through the system chooser.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public final class SystemShare {

    private SystemShare() {
    }

    /** Returns null once the share is handed on, else what stopped it. */
    public static Throwable send(Activity activity, SHARE_MEDIA platform, String subject, String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (subject != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        send.putExtra(Intent.EXTRA_TEXT, text);
        try {
            activity.startActivity(Intent.createChooser(send, platform.toString()));
            return null;
        } catch (ActivityNotFoundException e) {
            return e;
        }
    }
}
