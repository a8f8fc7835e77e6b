/*
 * Stand-in for SwipeListView (com.fortysevendeg.android.swipelistview, only ever a SNAPSHOT, not
 * served): what a SwipeListView tells about its rows; every method does nothing until overridden.
 * This list offers no swipe-to-dismiss and no choice mode, so onDismiss and the onChoice* methods
 * are never called.
 */
package com.fortysevendeg.android.swipelistview;

public class BaseSwipeListViewListener {

    public void onOpened(int position, boolean toRight) {
    }

    public void onClosed(int position, boolean fromRight) {
    }

    public void onListChanged() {
    }

    public void onMove(int position, float x) {
    }

    public void onStartOpen(int position, int action, boolean right) {
    }

    public void onStartClose(int position, boolean right) {
    }

    public void onClickFrontView(int position) {
    }

    public void onClickBackView(int position) {
    }

    public void onDismiss(int[] reverseSortedPositions) {
    }

    public void onFirstListItem() {
    }

    public void onLastListItem() {
    }

    public void onChoiceStarted() {
    }

    public void onChoiceEnded() {
    }

    public void onChoiceChanged(int position, boolean selected) {
    }
}
