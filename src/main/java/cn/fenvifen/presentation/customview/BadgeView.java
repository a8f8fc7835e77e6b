/*
 * The constructor styles the badge and, when the target already has a parent, swaps the target for
 * a FrameLayout holding target and badge. The badge starts hidden until show is called, and
 * setBadgeMargin moves it in from the corner.
 */
package cn.fenvifen.presentation.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small count badge drawn over the top-right corner of a target view. The target is moved into
 * a FrameLayout that takes its place and layout params in the parent, with the badge above it.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context, View target) {
        super(context);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        int pad = dip(3);
        setPadding(pad * 2, 0, pad * 2, 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        bg.setCornerRadius(dip(8));
        setBackground(bg);
        setVisibility(GONE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        setLayoutParams(lp);
        // A target not yet in a parent is left alone, and the badge is then in no layout at all.
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            // Index and params are read before removeView drops the target from the parent; the
            // container takes that same slot, so siblings keep their order.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout container = new FrameLayout(context);
            container.addView(target, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Added after the target, the badge draws on top of it.
            container.addView(this);
            parent.addView(container, index, targetParams);
        }
    }

    public void setBadgeMargin(int horizontal, int vertical) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        // Only the top and right margins are set, in dp: setBadgeMargin(4, 2) pushes the badge 4dp
        // in from the right edge and 2dp down.
        lp.setMargins(0, dip(vertical), dip(horizontal), 0);
        setLayoutParams(lp);
    }

    @Override
    public void setTextSize(float size) {
        // Routes to the two-argument TextView method, which this class leaves as is, so sizes
        // given here are sp.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    private int dip(float value) {
        // Converts dp to px, truncating: 3dp at density 1.5 is 4.5 and becomes 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
