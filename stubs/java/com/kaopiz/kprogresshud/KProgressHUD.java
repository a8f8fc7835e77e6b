/*
 * Stand-in for KProgressHUD (com.kaopiz:kprogresshud, not served on Maven Central): a progress
 * dialog, with the public names and the renamed setters that ProgressHudFactory and its callers
 * use (a(boolean) cancellable, a(int) spinner speed, a(float) dim amount, b(String) label,
 * a() show, c() dismiss).
 */
package com.kaopiz.kprogresshud;

import android.content.Context;

public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE
    }

    private final HudDialog dialog;

    private KProgressHUD(Context context) {
        dialog = new HudDialog(context);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        dialog.setDeterminate(false);
        return this;
    }

    /** Whether Back closes the HUD. */
    public KProgressHUD a(boolean cancellable) {
        dialog.setCancelable(cancellable);
        return this;
    }

    /** Spinner speed, 1 being one turn a second. */
    public KProgressHUD a(int speed) {
        dialog.setAnimationSpeed(speed);
        return this;
    }

    /** How much the screen behind darkens, 0 to 1. */
    public KProgressHUD a(float dimAmount) {
        dialog.setDimAmount(dimAmount);
        return this;
    }

    /** Text under the spinner. */
    public KProgressHUD b(String label) {
        dialog.setLabel(label);
        return this;
    }

    /** Shows the HUD. */
    public KProgressHUD a() {
        dialog.show();
        return this;
    }

    /** Closes the HUD if it is showing. */
    public void c() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
