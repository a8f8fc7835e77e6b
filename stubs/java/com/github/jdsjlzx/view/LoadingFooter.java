/*
 * Stand-in for LRecyclerView 1.x (com.github.jdsjlzx:LRecyclerView, not served on Maven Central):
 * the footer row under a list. It shows nothing in state Normal, a spinner while Loading, an end
 * note at TheEnd and a tap-to-retry note on NetWorkError. a_2 is the renamed form of State that
 * the ProGuard-renamed callers use; both name the same four states.
 */
package com.github.jdsjlzx.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingFooter extends LinearLayout {

    public enum State {
        Normal, TheEnd, Loading, NetWorkError
    }

    public enum a_2 {
        Normal, TheEnd, Loading, NetWorkError
    }

    private final ProgressBar progress;
    private final TextView text;
    private State state = State.Normal;
    private boolean shown = true;

    public LoadingFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progress);
        text = new TextView(context);
        text.setTextColor(Color.GRAY);
        text.setPadding(pad, pad, pad, pad);
        addView(text);
        apply();
    }

    public State getState() {
        return state;
    }

    /**
     * Sets the state; shown false keeps the row empty whatever the state (a list shorter than a
     * page). The listener answers taps, and is dropped for states other than NetWorkError.
     */
    public void setState(State state, boolean shown, View.OnClickListener retry) {
        this.state = state;
        this.shown = shown;
        setOnClickListener(state == State.NetWorkError ? retry : null);
        setClickable(state == State.NetWorkError && retry != null);
        apply();
    }

    private void apply() {
        boolean visible = shown && state != State.Normal;
        progress.setVisibility(visible && state == State.Loading ? VISIBLE : GONE);
        text.setVisibility(visible ? VISIBLE : GONE);
        switch (state) {
            case Loading:
                text.setText("正在加载...");
                break;
            case TheEnd:
                text.setText("已经到底了");
                break;
            case NetWorkError:
                text.setText("网络不给力，点击重试");
                break;
            default:
                text.setText("");
                break;
        }
    }

    public static State toState(a_2 renamed) {
        return State.valueOf(renamed.name());
    }

    public static a_2 toRenamed(State state) {
        return a_2.valueOf(state.name());
    }
}
