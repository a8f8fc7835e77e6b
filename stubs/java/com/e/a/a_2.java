/*
 * Stand-in for a performance/leak monitoring SDK under the renamed name com.e.a.a_2 (not served):
 * a().a(application) would start watching the app. Nothing is watched or sent here.
 */
package com.e.a;

import android.app.Application;

public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    public static a_2 a() {
        return INSTANCE;
    }

    public void a(Application application) {
    }
}
