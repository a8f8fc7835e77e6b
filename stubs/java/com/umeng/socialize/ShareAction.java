/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize, not served on Maven Central): open() shows
 * a board of the platforms to share to; the chosen one gets the web page through SystemShare and
 * the listener hears how it went (closing the board is a cancel).
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA[] platforms = new SHARE_MEDIA[0];
    private UMWeb web;
    private UMShareListener[] listeners = new UMShareListener[0];

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setListenerList(UMShareListener... listeners) {
        this.listeners = listeners;
        return this;
    }

    public void open() {
        String[] labels = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            labels[i] = platforms[i].toString();
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(platforms[which]);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        for (UMShareListener listener : listeners) {
                            listener.onCancel(null);
                        }
                    }
                })
                .show();
    }

    private void share(SHARE_MEDIA platform) {
        for (UMShareListener listener : listeners) {
            listener.onStart(platform);
        }
        // The Umeng SDK shares through the chosen platform's own client, but here the page goes to
        // the system chooser. onResult follows as soon as the chooser starts, not when the share
        // is done.
        Throwable error = web == null ? new IllegalStateException("nothing to share")
                : SystemShare.send(activity, platform, web.getTitle(), web.toShareText());
        for (UMShareListener listener : listeners) {
            if (error == null) {
                listener.onResult(platform);
            } else {
                listener.onError(platform, error);
            }
        }
    }
}
