package com.altevan.viewbind.rule;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.altevan.viewbind.ViewFinder;

/**
 * RecyclerView holder with a ViewFinder over its item view.
 */
public class RecyclerHolder extends RecyclerView.ViewHolder {
    public final ViewFinder finder;

    public RecyclerHolder(View itemView) {
        super(itemView);
        finder = new ViewFinder(itemView);
    }
}
