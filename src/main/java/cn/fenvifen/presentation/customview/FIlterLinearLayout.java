/*
 * Dims every direct child to 40% opacity while the layout is pressed and restores full opacity
 * when it is released, so the whole row gives pressed feedback.
 */
package cn.fenvifen.presentation.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class FIlterLinearLayout extends LinearLayout {
    public FIlterLinearLayout(Context context) {
        super(context);
    }

    public FIlterLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FIlterLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Only direct children change; grandchildren keep their own alpha, and any alpha set
        // elsewhere on a child is reset to 1.0 on release.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (pressed) {
                view.setAlpha(0.4f);
            } else {
                view.setAlpha(1.0f);
            }
        }
    }
}
