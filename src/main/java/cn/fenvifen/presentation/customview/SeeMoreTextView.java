/*
 * A TextView limited to three lines with an ellipsis at the end; it never changes its own line
 * limit.
 */
package cn.fenvifen.presentation.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Text shown collapsed to a few lines; a tap asks the listener to show the whole text.
 */
public class SeeMoreTextView extends TextView {
    static final int COLLAPSED_LINES = 3;

    OnSeeMoreClickListener seeMoreClickListener;

    public SeeMoreTextView(Context context) {
        this(context, null);
    }

    public SeeMoreTextView(Context context, AttributeSet attrs) {
        // Falls back to the platform textViewStyle, so XML styling behaves as for a plain
        // TextView.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SeeMoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMaxLines(COLLAPSED_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setSeeMoreClickListener(OnSeeMoreClickListener listener) {
        seeMoreClickListener = listener;
        // Replaces any click listener set earlier; the field is read at click time, so passing
        // null leaves the view clickable but a tap then does nothing.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seeMoreClickListener != null) {
                    seeMoreClickListener.onClick();
                }
            }
        });
    }

    public interface OnSeeMoreClickListener {
        void onClick();
    }
}
