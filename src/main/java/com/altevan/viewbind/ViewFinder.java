/*
 * Wraps one root view and looks views up beneath it; getViewHelper lazily creates one ViewHelper
 * per finder and returns that same instance afterwards.
 */
package com.altevan.viewbind;

import android.view.View;

import com.altevan.viewbind.utils.ViewHelper;

/**
 * Finds views under one root view.
 */
public class ViewFinder {
    private final View parent;
    private ViewHelper viewHelper;

    public ViewFinder(View parent) {
        this.parent = parent;
    }

    /**
     * The root view.
     */
    public View getParent() {
        return parent;
    }

    public View findViewById(int id) {
        return parent.findViewById(id);
    }

    public <T extends View> T findViewById(int id, Class<T> type) {
        // A null result casts to null, while a view of another type throws ClassCastException.
        return type.cast(parent.findViewById(id));
    }

    public ViewHelper getViewHelper() {
        if (viewHelper == null) {
            viewHelper = new ViewHelper(this);
        }
        return viewHelper;
    }
}
