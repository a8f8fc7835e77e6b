/*
 * Sets properties of views looked up by id through its ViewFinder; each setter returns this so
 * calls can be chained, e.g. setText(a, "x").setVisible(b, View.GONE). Every id must name a view
 * under the root, or the call throws NullPointerException, and the view must be of the type it is
 * cast to, or ClassCastException follows.
 */
package com.altevan.viewbind.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.altevan.viewbind.ViewFinder;

/**
 * Sets view properties by view id under a ViewFinder's root.
 */
public class ViewHelper {
    private final ViewFinder finder;

    public ViewHelper(ViewFinder finder) {
        this.finder = finder;
    }

    public ViewHelper setText(int id, CharSequence text) {
        ((TextView) finder.findViewById(id)).setText(text);
        return this;
    }

    public ViewHelper setVisible(int id, int visibility) {
        // visibility takes View.VISIBLE, View.INVISIBLE or View.GONE.
        finder.findViewById(id).setVisibility(visibility);
        return this;
    }

    public ViewHelper setEnabled(int id, boolean enabled) {
        finder.findViewById(id).setEnabled(enabled);
        return this;
    }

    public ViewHelper setImageResource(int id, int resId) {
        ((ImageView) finder.findViewById(id)).setImageResource(resId);
        return this;
    }

    public ViewHelper setImageDrawable(int id, Drawable drawable) {
        ((ImageView) finder.findViewById(id)).setImageDrawable(drawable);
        return this;
    }

    public ViewHelper setChecked(int id, boolean checked) {
        ((Checkable) finder.findViewById(id)).setChecked(checked);
        return this;
    }

    public ViewHelper setOnClickListener(int id, View.OnClickListener listener) {
        finder.findViewById(id).setOnClickListener(listener);
        return this;
    }

    @SuppressWarnings("unchecked")
    public ViewHelper setAdapter(int id, ListAdapter adapter) {
        ((AdapterView<ListAdapter>) finder.findViewById(id)).setAdapter(adapter);
        return this;
    }

    public ViewHelper setOnItemClickListener(int id, AdapterView.OnItemClickListener listener) {
        ((AdapterView<?>) finder.findViewById(id)).setOnItemClickListener(listener);
        return this;
    }
}
