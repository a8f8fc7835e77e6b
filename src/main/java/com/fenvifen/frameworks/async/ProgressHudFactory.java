/*
 * Returns a KProgressHUD for the context, set to the indeterminate spinning style plus three
 * further builder settings.
 */
package com.fenvifen.frameworks.async;

import android.content.Context;

import com.kaopiz.kprogresshud.KProgressHUD;

public class ProgressHudFactory {

    public static KProgressHUD create(Context context) {
        return KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .a(false)
                .a(2)
                .a(0.5f);
    }

}
