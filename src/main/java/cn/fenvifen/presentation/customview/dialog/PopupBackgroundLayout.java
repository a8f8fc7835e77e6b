/*
 * A RelativeLayout that reads the popup border dimensions from resources when constructed. It then
 * inserts one PopupBorderView, configured with those dimensions, as a full-width child. Because
 * this happens in the constructor, any children inflated from XML are added after the border view
 * and are drawn on top of it.
 */
package cn.fenvifen.presentation.customview.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.fenvifen.R;

public class PopupBackgroundLayout extends RelativeLayout {
    private final Context context;
    private int shadowWidth = 15;
    private int radius = 10;
    private int triangleWidth = 25;
    private int triangleHeight = 19;
    
    
    
    public PopupBackgroundLayout(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initLayout();
    }

    public PopupBackgroundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayout();
    }

    public PopupBackgroundLayout(Context context) {
        super(context);
        this.context = context;
        initLayout();
    }
    
    private void initLayout(){
        // getDimensionPixelOffset truncates each dimension to whole pixels, and the results
        // replace the field defaults.
        shadowWidth = getResources().getDimensionPixelOffset(R.dimen.app_type_popup_window_shadow_width);
        radius = getResources().getDimensionPixelOffset(R.dimen.app_type_popup_window_shadow_radius);
        triangleWidth = getResources().getDimensionPixelOffset(R.dimen.app_type_popup_window_triangle_width);
        triangleHeight = getResources().getDimensionPixelOffset(R.dimen.app_type_popup_window_triangle_height);
        // Clears any existing children so that the border view is the only child added here.
        this.removeAllViews();
        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT, 
                LayoutParams.WRAP_CONTENT);
        PopupBorderView v = new PopupBorderView(context);
        v.setShadowWidth(shadowWidth);
        v.setRadius(radius);
        v.setTriangleWidth(triangleWidth);
        v.setTriangleHeight(triangleHeight);
        v.setLayoutParams(lp);
        this.addView(v);
    }

}
