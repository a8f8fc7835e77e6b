/*
 * Stand-in for LRecyclerView 1.x (com.github.jdsjlzx:LRecyclerView, not served on Maven Central):
 * LRecyclerViewAdapter under its renamed name recyclerview.b_2, whose a(View) adds a header row.
 */
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class b_2 extends LRecyclerViewAdapter {

    public b_2(RecyclerView.Adapter<?> inner) {
        super(inner);
    }

    public void a(View header) {
        addHeaderView(header);
    }
}
