/*
 * Stand-in for LRecyclerView 1.x (com.github.jdsjlzx:LRecyclerView, not served on Maven Central):
 * reads and sets the state of the loading footer of a list that uses an LRecyclerViewAdapter.
 */
package com.github.jdsjlzx.util;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.view.LoadingFooter;

public final class RecyclerViewStateUtils {

    private RecyclerViewStateUtils() {
    }

    private static LoadingFooter footerOf(RecyclerView recyclerView) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        return adapter instanceof LRecyclerViewAdapter ? ((LRecyclerViewAdapter) adapter).getFooterView() : null;
    }

    /** Normal when the list has no footer. */
    public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        LoadingFooter footer = footerOf(recyclerView);
        return footer != null ? footer.getState() : LoadingFooter.State.Normal;
    }

    public static void setFooterViewState(RecyclerView recyclerView, LoadingFooter.State state) {
        if (state == LoadingFooter.State.Normal && recyclerView instanceof LRecyclerView) {
            // a page came in: reaching the bottom asks again
            ((LRecyclerView) recyclerView).setNoMore(false);
        }
        LoadingFooter footer = footerOf(recyclerView);
        if (footer != null) {
            footer.setState(state, true, null);
        }
    }

    /**
     * Sets the state; the footer stays empty while the list holds fewer than pageSize rows (one
     * short page needs no footer). A NetWorkError footer answers taps with retry.
     */
    public static void setFooterViewState(Activity activity, RecyclerView recyclerView, int pageSize,
                                          LoadingFooter.State state, View.OnClickListener retry) {
        LoadingFooter footer = footerOf(recyclerView);
        if (footer != null) {
            int rows = ((LRecyclerViewAdapter) recyclerView.getAdapter()).getInnerItemCount();
            footer.setState(state, rows >= pageSize, retry);
        }
    }
}
