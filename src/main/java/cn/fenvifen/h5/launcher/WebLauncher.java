/*
 * Starts WebActivity from any Context with the page title and URL as intent extras, always marking
 * the page as mobile; openShareWeb also sets a SHARE flag.
 */
package cn.fenvifen.h5.launcher;

import android.content.Context;
import android.content.Intent;

import cn.fenvifen.h5.WebActivity;

public class WebLauncher {


    /**
     * 打开WebActivity显示网页
     *
     * @param context
     * @param title
     * @param url
     */
    public static void openWeb(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        // NEW_TASK lets startActivity succeed when the context is not an Activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("TITLE", title);
        intent.putExtra("URL", url);
        intent.putExtra("IS_MOBILE", true);
        context.startActivity(intent);
    }

    public static void openShareWeb(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("TITLE", title);
        intent.putExtra("URL", url);
        intent.putExtra("SHARE", true);
        intent.putExtra("IS_MOBILE", true);
        context.startActivity(intent);
    }
}
