/*
 * Builds its two children in code, an ImageView and a single-line TextView, stacked and centred;
 * each setter forwards to one child only.
 */
package cn.fenvifen.presentation.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One cell of the ControllerBar: an icon above a short text, centred.
 */
public class CellView extends LinearLayout {
    /**
     * Both children are created once in the constructor and never replaced.
     */
    private final ImageView iconView;
    private final TextView detailView;

    public CellView(Context context) {
        this(context, null);
    }

    public CellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        detailView = new TextView(context);
        detailView.setGravity(Gravity.CENTER);
        detailView.setSingleLine(true);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(detailView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }

    public void setDetail(String text) {
        detailView.setText(text);
    }

    /** Space in px between the icon and the text. */
    public void setGap(int gap) {
        ((LayoutParams) detailView.getLayoutParams()).topMargin = gap;
        // Changing the margin field in place does not lay the view out again by itself, so the
        // request is needed for the gap to show.
        detailView.requestLayout();
    }

    public void setTextColor(int color) {
        detailView.setTextColor(color);
    }

    /** Text size in px. */
    public void setTextSize(int size) {
        // Passing COMPLEX_UNIT_PX keeps the size fixed in pixels, so it does not grow with the
        // user's font scale.
        detailView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
