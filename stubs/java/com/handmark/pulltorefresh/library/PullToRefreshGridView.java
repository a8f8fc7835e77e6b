/*
 * Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library, not served on Maven
 * Central): a GridView that refreshes when pulled at either end. The grid takes the layout's grid
 * attributes (numColumns, spacing, ...).
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        GridView grid = new GridView(context, attrs);
        grid.setId(NO_ID);
        return grid;
    }
}
