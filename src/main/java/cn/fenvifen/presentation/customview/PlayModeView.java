/*
 * Two TextViews stacked and centred in a clickable vertical layout; the name is 18sp and the
 * description 12sp, since setTextSize with one float argument takes sp.
 */
package cn.fenvifen.presentation.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A play mode choice: its name above a short description.
 */
public class PlayModeView extends LinearLayout {
    TextView nameView;
    TextView descView;

    public PlayModeView(Context context) {
        this(context, null);
    }

    public PlayModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Clickable from the start, so the view takes touches and can show a pressed state.
        setClickable(true);
        nameView = new TextView(context);
        nameView.setTextSize(18f);
        descView = new TextView(context);
        descView.setTextSize(12f);
        addView(nameView);
        addView(descView);
    }

    public void setTextForName(String name) {
        nameView.setText(name);
    }

    public void setTextForDesc(String desc) {
        descView.setText(desc);
    }

    /**
     * Only the name's color can be changed; the description keeps its default.
     */
    public void setTextColorForName(int color) {
        nameView.setTextColor(color);
    }
}
