/*
 * Stand-in for LRecyclerView 1.x (com.github.jdsjlzx:LRecyclerView, not served on Maven Central):
 * RecyclerViewStateUtils under its renamed name b.a_2, with the renamed footer states
 * LoadingFooter.a_2.
 */
package com.github.jdsjlzx.b;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

public final class a_2 {

    private a_2() {
    }

    public static LoadingFooter.a_2 a(RecyclerView recyclerView) {
        return LoadingFooter.toRenamed(RecyclerViewStateUtils.getFooterViewState(recyclerView));
    }

    public static void a(RecyclerView recyclerView, LoadingFooter.a_2 state) {
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.toState(state));
    }

    public static void a(Activity activity, RecyclerView recyclerView, int pageSize, LoadingFooter.a_2 state,
                         View.OnClickListener retry) {
        RecyclerViewStateUtils.setFooterViewState(activity, recyclerView, pageSize, LoadingFooter.toState(state),
                retry);
    }
}
