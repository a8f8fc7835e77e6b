/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize, not served on Maven Central): takes the
 * WeChat app keys; no WeChat service is reached from here, so they are only noted in the log.
 */
package com.umeng.socialize;

import com.umeng.commonsdk.UMConfigure;

public final class PlatformConfig {

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
        UMConfigure.log("WeChat app id " + (appId != null && !appId.isEmpty() ? "set" : "missing"));
    }
}
