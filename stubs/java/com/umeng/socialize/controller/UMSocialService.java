/*
 * Stand-in for the Umeng social SDK 4.x (com.umeng.socialize, not served on Maven Central): the
 * share controller the older version keeps in MainActivity.mController. postShare hands the set
 * content on through SystemShare and reports status 200 once it is handed on, -1 when it is not.
 */
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.SystemShare;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.weixin.media.CircleShareContent;

public class UMSocialService {

    private CircleShareContent content;

    public void setShareMedia(CircleShareContent content) {
        this.content = content;
    }

    public void postShare(Activity activity, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        listener.onStart();
        Throwable error = content == null ? new IllegalStateException("nothing to share")
                : SystemShare.send(activity, platform, content.getTitle(), content.toShareText());
        listener.onComplete(platform, error == null ? 200 : -1, new SocializeEntity());
    }
}
