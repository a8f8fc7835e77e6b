/*
 * Reports the focused drawable state whenever the layout is focusable, not only while it actually
 * holds focus. A state-list background therefore shows its focused look as soon as focusability is
 * switched on. The drawable given to setBackground is kept so that each state change can be pushed
 * to it.
 */
package cn.fenvifen.presentation.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class FocusRelativeLayout extends RelativeLayout {
    public FocusRelativeLayout(Context context) {
        super(context);
    }

    public FocusRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private static final int[] focusedStateSet = new int[]{
            android.R.attr.state_focused
    };

    Drawable backgroundDrawable;

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        // Rebuilds the drawable state at once, so switching focusability on or off shows without
        // waiting for a real focus change.
        this.refreshDrawableState();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved for the merged focused state; without it mergeDrawableStates
        // would have no room to add it.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (this.isFocusable()) {
            mergeDrawableStates(drawableState, focusedStateSet);
        }
        return drawableState;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        Drawable d = backgroundDrawable;
        if (d != null && d.isStateful()) {
            // setState returns true only when the drawable's look changed, so the redraw is
            // skipped otherwise.
            if (d.setState(getDrawableState())) {
                invalidateDrawable(d);
            }
        }
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
        backgroundDrawable = background;
    }
}
