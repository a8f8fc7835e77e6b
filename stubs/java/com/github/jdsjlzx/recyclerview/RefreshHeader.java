/*
 * Stand-in for LRecyclerView 1.x (com.github.jdsjlzx:LRecyclerView, not served on Maven Central):
 * the pull-to-refresh row at the top of an LRecyclerView. It is as tall as it has been pulled,
 * tells whether letting go will refresh, and shows a spinner while refreshing.
 */
package com.github.jdsjlzx.recyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

class RefreshHeader extends LinearLayout {

    final int refreshHeight;
    private final ProgressBar progress;
    private final TextView text;
    private boolean refreshing;
    private ValueAnimator animator;

    RefreshHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        refreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progress.setVisibility(GONE);
        addView(progress);
        text = new TextView(context);
        text.setTextColor(Color.GRAY);
        text.setPadding(refreshHeight / 5, 0, 0, 0);
        addView(text);
        setLayoutParams(new Params(0));
    }

    int getVisibleHeight() {
        return getLayoutParams().height;
    }

    void setVisibleHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = Math.max(0, height);
        setLayoutParams(params);
        if (!refreshing) {
            text.setText(height >= refreshHeight ? "释放立即刷新" : "下拉刷新");
        }
    }

    boolean isRefreshing() {
        return refreshing;
    }

    void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        progress.setVisibility(refreshing ? VISIBLE : GONE);
        text.setText(refreshing ? "正在刷新..." : "下拉刷新");
        animateTo(refreshing ? refreshHeight : 0);
    }

    /** Lets go of a pull: below the refresh height the row folds away again. */
    void release() {
        if (!refreshing) {
            animateTo(0);
        }
    }

    private void animateTo(int height) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(getVisibleHeight(), height);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private static final class Params extends android.support.v7.widget.RecyclerView.LayoutParams {
        Params(int height) {
            super(MATCH_PARENT, height);
        }
    }
}
