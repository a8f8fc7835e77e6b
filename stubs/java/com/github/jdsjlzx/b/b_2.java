/*
 * Stand-in for LRecyclerView 1.x (com.github.jdsjlzx:LRecyclerView, not served on Maven Central):
 * the renamed helper b.b_2 whose a(list, view) adds a header row to a list that uses an
 * LRecyclerViewAdapter.
 */
package com.github.jdsjlzx.b;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

public final class b_2 {

    private b_2() {
    }

    public static void a(RecyclerView recyclerView, View header) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter instanceof LRecyclerViewAdapter) {
            ((LRecyclerViewAdapter) adapter).addHeaderView(header);
        }
    }
}
