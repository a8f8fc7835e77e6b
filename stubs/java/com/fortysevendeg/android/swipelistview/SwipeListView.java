/*
 * Stand-in for SwipeListView (com.fortysevendeg.android.swipelistview, only ever a SNAPSHOT, not
 * served): a ListView whose rows slide left to uncover what lies under them. A row that can slide
 * is a ViewGroup whose last child is the front view, drawn over the back view (its other
 * children). Swiping left past half the way opens the row, leaving offsetLeft px of the front in
 * sight; tapping a closed row's front is onClickFrontView, tapping an open row's front closes it.
 */
package com.fortysevendeg.android.swipelistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.HashSet;
import java.util.Set;

public class SwipeListView extends ListView {

    private static final int SWIPE_ACTION_REVEAL = 0;

    private final int touchSlop;
    private final Set<Integer> opened = new HashSet<>();
    private BaseSwipeListViewListener listener = new BaseSwipeListViewListener();
    private float offsetLeft;
    private ListAdapter observedAdapter;
    private boolean atFirst;
    private boolean atLast;

    private float downX;
    private float downY;
    private int downPosition = INVALID_POSITION;
    private View downFront;
    private float downTranslation;
    private boolean swiping;
    private boolean moved;

    private final DataSetObserver changeObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            opened.clear();
            listener.onListChanged();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeListViewListener(BaseSwipeListViewListener listener) {
        this.listener = listener != null ? listener : new BaseSwipeListViewListener();
    }

    /** How many px of an open row's front stay in sight at the left. */
    public void setOffsetLeft(float offsetLeft) {
        this.offsetLeft = offsetLeft;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(changeObserver);
        }
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(changeObserver);
        }
        opened.clear();
        super.setAdapter(adapter);
    }

    /** Slides every open row shut. */
    public void closeOpenedItems() {
        for (Integer position : new HashSet<>(opened)) {
            View front = frontAt(position);
            if (front != null) {
                front.animate().translationX(0).setDuration(200);
            }
            opened.remove(position);
            listener.onClosed(position, true);
        }
    }

    private View frontAt(int position) {
        return frontOf(getChildAt(position - getFirstVisiblePosition()));
    }

    /**
     * The front is taken as the row's last child here, with every other child as back; the
     * library's SwipeListView instead finds front and back by the view ids named in its
     * swipeFrontView and swipeBackView attributes.
     */
    private static View frontOf(View row) {
        if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 1) {
            ViewGroup group = (ViewGroup) row;
            return group.getChildAt(group.getChildCount() - 1);
        }
        return null;
    }

    private float openTranslation(View front) {
        return -(front.getWidth() - offsetLeft);
    }

    /** Rows are reused for other positions, so each one is put back to its own position's place. */
    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        for (int i = 0; i < getChildCount(); i++) {
            View front = frontOf(getChildAt(i));
            if (front != null && !(swiping && front == downFront)) {
                front.animate().cancel();
                front.setTranslationX(opened.contains(getFirstVisiblePosition() + i) ? openTranslation(front) : 0);
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int count = getAdapter() != null ? getAdapter().getCount() : 0;
        boolean first = count > 0 && getFirstVisiblePosition() == 0;
        boolean last = count > 0 && getLastVisiblePosition() == count - 1;
        if (first && !atFirst) {
            listener.onFirstListItem();
        }
        if (last && !atLast) {
            listener.onLastListItem();
        }
        atFirst = first;
        atLast = last;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                trackDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (startSwipe(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void trackDown(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        downPosition = pointToPosition((int) downX, (int) downY);
        downFront = downPosition == INVALID_POSITION ? null : frontAt(downPosition);
        downTranslation = downFront != null ? downFront.getTranslationX() : 0;
        swiping = false;
        moved = false;
    }

    private boolean startSwipe(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
            moved = true;
        }
        if (!swiping && downFront != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            swiping = true;
            getParent().requestDisallowInterceptTouchEvent(true);
            if (opened.contains(downPosition)) {
                listener.onStartClose(downPosition, dx > 0);
            } else {
                listener.onStartOpen(downPosition, SWIPE_ACTION_REVEAL, dx > 0);
            }
        }
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            trackDown(ev);
        } else if (action == MotionEvent.ACTION_MOVE && !swiping) {
            startSwipe(ev);
        }
        if (swiping) {
            // Movement is clamped between the open position and 0, so a row here only ever slides
            // left; the library's SwipeListView lets its swipeMode attribute allow right, left or
            // both directions.
            float x = Math.min(0, Math.max(openTranslation(downFront), downTranslation + ev.getX() - downX));
            if (action == MotionEvent.ACTION_MOVE) {
                downFront.setTranslationX(x);
                listener.onMove(downPosition, x);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                swiping = false;
                settle(downPosition, downFront, x < openTranslation(downFront) / 2);
            }
            return true;
        }
        if (action == MotionEvent.ACTION_UP && !moved && downFront != null) {
            // a tap on a front view is the front's click, not the list's item click
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            if (opened.contains(downPosition)) {
                settle(downPosition, downFront, false);
            } else {
                listener.onClickFrontView(downPosition);
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private void settle(int position, View front, boolean open) {
        front.animate().translationX(open ? openTranslation(front) : 0).setDuration(200);
        boolean wasOpen = opened.contains(position);
        if (open) {
            opened.add(position);
            if (!wasOpen) {
                listener.onOpened(position, false);
            }
        } else {
            opened.remove(position);
            if (wasOpen) {
                listener.onClosed(position, true);
            }
        }
    }
}
