/*
 * Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library, not served on Maven
 * Central): a scrolling view with a strip above and below it. Pulling down at the top, or up at
 * the bottom, past the strip's full height and letting go starts a refresh; the listener is told
 * which end was pulled, and onRefreshComplete() folds the strip away again.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener2<V extends View> {

        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final int IDLE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private final T refreshableView;
    private final TextView headerStrip;
    private final TextView footerStrip;
    private final int stripHeight;
    private final int touchSlop;
    private OnRefreshListener2<T> listener;
    private int pulling = IDLE;
    private boolean refreshing;
    private float downY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        stripHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerStrip = newStrip(context);
        footerStrip = newStrip(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(headerStrip, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerStrip, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    private static TextView newStrip(Context context) {
        TextView strip = new TextView(context);
        strip.setGravity(Gravity.CENTER);
        strip.setTextColor(Color.GRAY);
        return strip;
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public void onRefreshComplete() {
        refreshing = false;
        pulling = IDLE;
        setStrip(headerStrip, 0, "");
        setStrip(footerStrip, 0, "");
    }

    private void setStrip(TextView strip, int height, String text) {
        LayoutParams params = (LayoutParams) strip.getLayoutParams();
        params.height = Math.max(0, Math.min(height, stripHeight * 2));
        strip.setLayoutParams(params);
        strip.setText(text);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = IDLE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Both ends react whenever the view cannot scroll further that way, whereas the
                // library's default mode refreshes only from the start.
                if (dy > touchSlop && !refreshableView.canScrollVertically(-1)) {
                    pulling = PULL_DOWN;
                } else if (dy < -touchSlop && !refreshableView.canScrollVertically(1)) {
                    pulling = PULL_UP;
                }
                return pulling != IDLE;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing || pulling == IDLE) {
            return super.onTouchEvent(ev);
        }
        int pulled = (int) Math.abs(ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (pulling == PULL_DOWN) {
                    // The strip texts are fixed Chinese strings and nothing else is drawn, while
                    // the library takes its labels from its string resources and shows an
                    // indicator image beside them.
                    setStrip(headerStrip, pulled, pulled >= stripHeight ? "松开刷新" : "下拉刷新");
                } else {
                    setStrip(footerStrip, pulled, pulled >= stripHeight ? "松开加载更多" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (pulled >= stripHeight && listener != null) {
                    refreshing = true;
                    if (pulling == PULL_DOWN) {
                        setStrip(headerStrip, stripHeight, "正在刷新...");
                        listener.onPullDownToRefresh(this);
                    } else {
                        setStrip(footerStrip, stripHeight, "正在加载...");
                        listener.onPullUpToRefresh(this);
                    }
                } else {
                    onRefreshComplete();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                onRefreshComplete();
                return true;
            default:
                return true;
        }
    }
}
