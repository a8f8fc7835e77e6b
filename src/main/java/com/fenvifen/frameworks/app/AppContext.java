package com.fenvifen.frameworks.app;

import android.content.Context;

/**
 * Holds the application context for classes that have none at hand.
 */
public class AppContext {
    protected static Context context;

    public static void init(Context context) {
        AppContext.context = context.getApplicationContext();
    }
}
