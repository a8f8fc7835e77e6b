/*
 * Builds a vertical menu entry with an icon above a label, both centred horizontally, filled from
 * the HomeMenu styled attributes. The label uses the string at attribute index 1, then a string
 * resource id at the same index, then app_name. The icon uses the resource id at index 0, falling
 * back to the launcher icon.
 */
package cn.fenvifen.presentation.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.content.res.TypedArrayUtils;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenvifen.R;

public class HomeMenu extends LinearLayout {
    public HomeMenu(Context context) {
        this(context, null);
    }

    public HomeMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    ImageView icon;
    TextView label;

    public HomeMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        // Both children share this one LayoutParams instance, so changing it later affects the
        // icon and the label together.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        icon = new ImageView(context);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.BLACK);
        // TextView.setTextSize(float) reads the value in scaled pixels.
        label.setTextSize(13);

        addView(icon, layoutParams);
        addView(label, layoutParams);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeMenu);

        String labelText = TypedArrayUtils.getString(typedArray, 1, 1);
        if (!TextUtils.isEmpty(labelText)) {
            label.setText(labelText);
        } else {
            label.setText(TypedArrayUtils.getResourceId(typedArray, 1, 1, R.string.app_name));
        }

        icon.setImageResource(TypedArrayUtils.getResourceId(typedArray, 0, 0, R.mipmap.ic_launcher));

        // Recycled once all reads are done; the array must not be touched after this.
        typedArray.recycle();
    }
}
