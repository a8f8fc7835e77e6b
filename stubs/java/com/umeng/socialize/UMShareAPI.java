/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize, not served on Maven Central): WeChat
 * sign-in without WeChat. The "WeChat" here is a local test account, set in the shared preferences
 * file "umeng_standin": weixin_openid (required; without it WeChat counts as not installed),
 * weixin_unionid, weixin_screen_name and weixin_profile_image_url. Authorizing marks the account
 * signed in (weixin_authorized); getPlatformInfo answers with its profile map.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    public static final String PREFS = "umeng_standin";
    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private final SharedPreferences prefs;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The state lives in the preferences, so each call may hand out a fresh object. */
    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    private static boolean isWeixin(SHARE_MEDIA platform) {
        return platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return isWeixin(platform) && prefs.getString("weixin_openid", null) != null;
    }

    public boolean isSupport(Activity activity, SHARE_MEDIA platform) {
        return isInstall(activity, platform);
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return isInstall(activity, platform) && prefs.getBoolean("weixin_authorized", false);
    }

    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isInstall(null, platform)) {
                    listener.onError(platform, ACTION_AUTHORIZE, new IllegalStateException("no WeChat test account"));
                    return;
                }
                prefs.edit().putBoolean("weixin_authorized", true).apply();
                Map<String, String> data = new HashMap<>();
                String openid = prefs.getString("weixin_openid", null);
                data.put("openid", openid);
                data.put("unionid", prefs.getString("weixin_unionid", openid));
                listener.onComplete(platform, ACTION_AUTHORIZE, data);
            }
        });
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isInstall(null, platform)) {
                    listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("no WeChat test account"));
                    return;
                }
                Map<String, String> data = new HashMap<>();
                String openid = prefs.getString("weixin_openid", null);
                data.put("openid", openid);
                data.put("unionid", prefs.getString("weixin_unionid", openid));
                data.put("screen_name", prefs.getString("weixin_screen_name", openid));
                data.put("profile_image_url", prefs.getString("weixin_profile_image_url", ""));
                listener.onComplete(platform, ACTION_GET_PROFILE, data);
            }
        });
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        prefs.edit().putBoolean("weixin_authorized", false).apply();
        if (listener != null) {
            listener.onStart(platform);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
                }
            });
        }
    }

    /** Sign-in here never leaves the app, so no result is waited for. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
