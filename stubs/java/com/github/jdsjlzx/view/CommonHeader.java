/*
 * Stand-in for LRecyclerView 1.x (com.github.jdsjlzx:LRecyclerView, not served on Maven Central):
 * a header row made from a layout, added above the list's own rows.
 */
package com.github.jdsjlzx.view;

import android.content.Context;
import android.widget.RelativeLayout;

public class CommonHeader extends RelativeLayout {

    public CommonHeader(Context context, int layoutId) {
        super(context);
        inflate(context, layoutId, this);
    }
}
