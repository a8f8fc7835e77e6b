/*
 * Maps each image URL to the first full URL stored in Hawk under its part before "?", so repeat
 * loads of one path reuse a single URL. It also removes such an entry when a load fails.
 */
package com.altevan.kits.bitmap;

import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.altevan.basekit.LogKit;

public class GlideUtils {

    /**
     * A regex for a literal "?", used with split.
     */
    public static String slipTag = "\\?";

    public static String getNoTokenUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // URLs with this path segment are returned as-is and are never stored. Null or empty
            // input gives "".
            if(url.contains("/headIcon/")){
                return url;
            }
        } else {
            return "";
        }
        String[] result = url.split(slipTag);
        if (result.length > 1) {
            if (Hawk.contains(result[0])) {
                url = (String) Hawk.get(result[0]);
                LogKit.d("Glide get cache img url : " + url);
            } else {
                Hawk.put(result[0], url);
                LogKit.d("Glide put cache img url : " + url);
            }
        } else {
            LogKit.d("Glide img url : " + url);
        }
        return url;
    }

    public static void removeCacheUrl(String url) {
        // URLs without "?" never get an entry, so only query-bearing URLs can be removed.
        String[] result = url.split(slipTag);
        if (result.length > 1) {
            if (Hawk.contains(result[0])) {
                Hawk.delete(result[0]);
            }
        }
    }
}
