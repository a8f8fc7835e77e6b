/*
 * Stand-in for KProgressHUD (com.kaopiz:kprogresshud, not served on Maven Central) under the renamed
 * name d that HomeActivity uses for its download HUD: d.a(context, style) creates it, a(String)
 * details label, b(String) label, b(boolean) cancellable, a(boolean) auto-dismiss at the maximum,
 * a(float) dim amount, b(int) maximum, c(int) progress, a(b_2) style, a() show, b() showing,
 * c() dismiss.
 */
package com.kaopiz.kprogresshud;

import android.content.Context;

public class d {

    public enum b_2 {
        SPIN_INDETERMINATE,
        PIE_DETERMINATE
    }

    private final HudDialog dialog;

    private d(Context context) {
        dialog = new HudDialog(context);
    }

    public static d a(Context context, b_2 style) {
        return new d(context).a(style);
    }

    public d a(b_2 style) {
        dialog.setDeterminate(style == b_2.PIE_DETERMINATE);
        return this;
    }

    public d a(String detailsLabel) {
        dialog.setDetailsLabel(detailsLabel);
        return this;
    }

    public d b(String label) {
        dialog.setLabel(label);
        return this;
    }

    public d b(boolean cancellable) {
        dialog.setCancelable(cancellable);
        return this;
    }

    public d a(boolean autoDismiss) {
        dialog.setAutoDismiss(autoDismiss);
        return this;
    }

    public d a(float dimAmount) {
        dialog.setDimAmount(dimAmount);
        return this;
    }

    public d b(int maxProgress) {
        dialog.setMaxProgress(maxProgress);
        return this;
    }

    public d c(int progress) {
        dialog.setProgress(progress);
        return this;
    }

    public d a() {
        dialog.show();
        return this;
    }

    public boolean b() {
        return dialog.isShowing();
    }

    public void c() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
