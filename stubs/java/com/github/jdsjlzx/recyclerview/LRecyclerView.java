/*
 * Stand-in for LRecyclerView 1.x (com.github.jdsjlzx:LRecyclerView, not served on Maven Central):
 * a RecyclerView that, given an LRecyclerViewAdapter, refreshes when pulled down at the top and
 * asks for more rows when scrolled to the bottom. a() and b() are the renamed refreshComplete()
 * and forceToRefresh() that the ProGuard-renamed callers use.
 */
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.jdsjlzx.a.d;
import com.github.jdsjlzx.a.e;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.view.LoadingFooter;

public class LRecyclerView extends RecyclerView {

    private RefreshHeader refreshHeader;
    private LoadingFooter footer;
    private LRecyclerViewAdapter wrapper;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean pullRefreshEnabled = true;
    private boolean noMore;
    private View emptyView;
    private float lastY = -1;

    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeader = new RefreshHeader(context);
        footer = new LoadingFooter(context);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapper != null) {
            wrapper.unregisterAdapterDataObserver(emptyObserver);
        }
        wrapper = adapter instanceof LRecyclerViewAdapter ? (LRecyclerViewAdapter) adapter : null;
        if (wrapper != null) {
            wrapper.attach(refreshHeader, footer);
            wrapper.registerAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnRefreshListener(final e listener) {
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.a_();
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnLoadMoreListener(final d listener) {
        setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                listener.a();
            }
        });
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        if (!enabled && !refreshHeader.isRefreshing()) {
            refreshHeader.setVisibleHeight(0);
        }
    }

    /** The header draws one spinner whatever the style number asks for. */
    public void setRefreshProgressStyle(int style) {
    }

    /** While set, reaching the bottom asks for nothing more; a new refresh or a footer set back to Normal clears it. */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
    }

    /** Shows or hides the refreshing header without telling the listener. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (pullRefreshEnabled) {
                refreshHeader.setRefreshing(true);
            }
        } else {
            refreshComplete();
        }
    }

    /** Shows the refreshing header and runs the refresh listener, as a pull would. */
    public void forceToRefresh() {
        if (pullRefreshEnabled) {
            refreshHeader.setRefreshing(true);
        }
        startRefresh();
    }

    public void refreshComplete() {
        if (refreshHeader.isRefreshing()) {
            refreshHeader.setRefreshing(false);
        }
    }

    /** Renamed refreshComplete(). */
    public void a() {
        refreshComplete();
    }

    /** Renamed forceToRefresh(). */
    public void b() {
        forceToRefresh();
    }

    /** Shown in place of the list while the wrapped adapter has no rows. */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (emptyView == null || wrapper == null) {
            return;
        }
        boolean empty = wrapper.getInnerItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }

    private void startRefresh() {
        noMore = false;
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /** The refresh row (0 px until pulled, so the scroll offset skips it) is laid out at the top edge. */
    private boolean atTop() {
        return wrapper != null && refreshHeader.getParent() != null && refreshHeader.getTop() >= getPaddingTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (pullRefreshEnabled && !refreshHeader.isRefreshing() && atTop()
                        && (dy > 0 || refreshHeader.getVisibleHeight() > 0)) {
                    refreshHeader.setVisibleHeight(refreshHeader.getVisibleHeight() + (int) (dy / 2));
                    if (refreshHeader.getVisibleHeight() > 0) {
                        return true;
                    }
                }
                break;
            default:
                lastY = -1;
                if (pullRefreshEnabled && !refreshHeader.isRefreshing() && refreshHeader.getVisibleHeight() > 0) {
                    if (refreshHeader.getVisibleHeight() >= refreshHeader.refreshHeight) {
                        refreshHeader.setRefreshing(true);
                        startRefresh();
                    } else {
                        refreshHeader.release();
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** Checked when a scroll comes to rest, so one scroll asks once. */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    /** Asks for more rows once the footer (the last row) is on screen. */
    private void checkLoadMore() {
        if (loadMoreListener == null || wrapper == null || noMore || refreshHeader.isRefreshing()
                || wrapper.getInnerItemCount() == 0 || getLayoutManager() == null) {
            return;
        }
        View last = getLayoutManager().findViewByPosition(wrapper.getItemCount() - 1);
        if (last != null && last.getParent() == this) {
            loadMoreListener.onLoadMore();
        }
    }
}
