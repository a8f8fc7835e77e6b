/*
 * Stand-in for the Umeng social SDK 4.x (com.umeng.socialize, not served on Maven Central): the
 * listener of a posted share; status 200 means the share was handed on.
 */
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

public final class SocializeListeners {

    private SocializeListeners() {
    }

    public interface SnsPostListener {

        void onStart();

        void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity);
    }
}
