/*
 * A View subclass that adds nothing beyond its three constructors, each passing straight to View.
 */
package cn.fenvifen.presentation.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Drivider extends View {
    public Drivider(Context context) {
        super(context);
    }

    public Drivider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Drivider(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
