package com.fenvifen.musicpianoknow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

/**
 * Holds a list; pulling up past the list's last row asks the listener for more rows (the next
 * page). onFooterRefreshComplete ends the refresh so another pull can start one.
 */
public class PullToRefreshView extends LinearLayout {

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	private static final int PULL_DISTANCE = 60;
	private OnFooterRefreshListener footerListener;
	private boolean pullRefreshEnable = true;
	private boolean refreshing;
	private float downY;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/** Whether pulling down at the top does anything; this view only refreshes at the footer. */
	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerListener = listener;
	}

	public void onFooterRefreshComplete() {
		refreshing = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			downY = e.getY();
		} else if (e.getAction() == MotionEvent.ACTION_MOVE) {
			return downY - e.getY() > PULL_DISTANCE && atLastRow();
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_UP && downY - e.getY() > PULL_DISTANCE
				&& !refreshing && footerListener != null) {
			refreshing = true;
			footerListener.onFooterRefresh(this);
		}
		return true;
	}

	private boolean atLastRow() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof AbsListView) {
				AbsListView list = (AbsListView) child;
				return list.getLastVisiblePosition() >= list.getCount() - 1;
			}
		}
		return true;
	}
}
