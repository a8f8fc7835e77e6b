/*
 * Makes ClickableSpans in a TextView react to taps: a press on a link selects the span's text and
 * records the time, and a release within 500 ms runs the span's onClick. Touches elsewhere clear
 * the selection and fall through to LinkMovementMethod. getInstance lazily creates one shared
 * instance and returns it on every later call.
 */
package cn.fenvifen.presentation.text;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkClickMovementMethod extends LinkMovementMethod {

    private static LinkClickMovementMethod instance;

    private long lastClickTime;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to layout coordinates: remove the padding, then add the
            // scroll offset.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {

                if (action == MotionEvent.ACTION_UP) {
                    // Example: DOWN at 1000 ms and UP at 1300 ms gives 300 < 500, so the span is
                    // clicked; UP at 1600 ms does not click, so a long press does nothing.
                    if (System.currentTimeMillis() - lastClickTime < 500) {
                        // Only the first span at that offset is clicked when several overlap.
                        link[0].onClick(widget);
                    }
                } else if(action == MotionEvent.ACTION_DOWN){
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                    lastClickTime = System.currentTimeMillis();
                }
                // Both DOWN and UP on a link are consumed here, so LinkMovementMethod does not see
                // them.
                return true;
            } else {
                Selection.removeSelection(buffer);
            }
        }
        // Other actions, such as MOVE, and touches off a link go to the superclass unchanged.
        return super.onTouchEvent(widget, buffer, event);
    }

    public static LinkClickMovementMethod getInstance() {
        if (instance == null) {
            instance = new LinkClickMovementMethod();
        }
        return instance;
    }
}
