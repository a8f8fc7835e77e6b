package com.altevan.basekit.util;

import android.view.View;
import android.view.ViewParent;

/**
 * Ties a view's focus to its parent's state drawables.
 */
public class ViewStatusUtils {

    private ViewStatusUtils() {
    }

    /**
     * The parent is selected while the view has focus, so a parent background selector can
     * highlight the whole field.
     */
    public static void bindFocusChangeParentView(View view) {
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ViewParent parent = v.getParent();
                if (parent instanceof View) {
                    ((View) parent).setSelected(hasFocus);
                }
            }
        });
    }
}
