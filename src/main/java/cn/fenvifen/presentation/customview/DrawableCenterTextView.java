/*
 * A TextView that draws its text and its left or right compound drawable as one block centred
 * horizontally. Before the normal drawing, it shifts the canvas right by half of the width left
 * over after the text, one drawable and the drawable padding.
 */
package cn.fenvifen.presentation.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class DrawableCenterTextView extends TextView {
    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getCompoundDrawables() != null) {
            drawCompoundDrawable(canvas, 0);
            drawCompoundDrawable(canvas, 2);
        }
        super.onDraw(canvas);
    }

    /**
     * Index 0 is the left drawable and index 2 is the right one.
     */
    private void drawCompoundDrawable(Canvas canvas, int drawableIndex) {
        Drawable drawable = getCompoundDrawables()[drawableIndex];
        if (drawable == null) return;

        float textWidth = getPaint().measureText(getText().toString());
        int drawablePadding = getCompoundDrawablePadding();
        float bodyWidth = textWidth + drawable.getIntrinsicWidth() + drawablePadding;
        if (drawableIndex == 2) {
            // For a right drawable, the right padding takes up all the spare width, so layout
            // places the text and icon at the left edge before the translate centres them.
            setPadding(0, 0, (int) (getWidth() - bodyWidth), 0);
        }
        // For example, with width 300, text 100, icon 24 and padding 8, the body is 132 wide and
        // the shift is 84. Translations add up, so when both drawables are set the canvas is
        // shifted by both amounts.
        canvas.translate((getWidth() - bodyWidth) / 2, 0);
    }
}
