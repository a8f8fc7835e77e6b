/*
 * Reports whether an active network exists.
 */
package com.altevan.basekit.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state.
 */
public class NetworkUtil {

    private NetworkUtil() {
    }

    public static boolean isConnect(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Returns false when there is no connectivity service or no active network, so callers
        // cannot tell the two apart.
        return info != null && info.isConnected();
    }
}
