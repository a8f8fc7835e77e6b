/*
 * A LinearLayout that inflates an image button and a text label from its own layout and sets them
 * up at construction from the SwitchButton styleable attributes given in XML. The public setters
 * pass a checked state, an image or a text resource through to the children. setOnClickListener
 * installs one listener for both the whole control and the inner button, and clicks on the inner
 * button are reported with the control itself as the view.
 */
package cn.fenvifen.presentation.fragments.pc;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.CheckableImageButton;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenvifen.R;

public class SwitchButton extends LinearLayout {
    CheckableImageButton imageButton;
    TextView textView;

    OnClickListener clickListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The layout is inflated into this view before findViewById, so both children exist when
        // the attributes are applied.
        inflate(context, R.layout.view_switch_button, this);

        textView = (TextView) findViewById(R.id.tvSwitch);
        imageButton = (CheckableImageButton) findViewById(R.id.checkImgBtn);
        TypedArray ss = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.SwitchButton, 0, 0);
        // getIndexCount and getIndex visit only the attributes actually present, so attributes
        // that are not set leave the inflated layout's values unchanged.
        for (int i = 0, lens = ss.getIndexCount(); i < lens; i++) {
            applyAttribute(ss, ss.getIndex(i));
        }
        ss.recycle();

    }

    public void applyAttribute(TypedArray ss, int index) {
        // index is the attribute's position in the SwitchButton styleable: 0 is the image, 1 is
        // the text size and 2 is the text. For the size case the resource id is read but not used.
        int resouceId = ss.getResourceId(index, -1);

        if (index == 0) {
            imageButton.setImageResource(resouceId);// 设置按钮图片
        } else if (index == 2) {// 设置标题文字内容
            textView.setText(resouceId);
        } else if (index == 1) {// 设置标题文字大小,默认为10
            // The size is applied in raw pixels through COMPLEX_UNIT_PX, so the dimension is not
            // scaled a second time. 10 is the fallback pixel size passed to getDimensionPixelSize.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ss.getDimensionPixelSize(index, 10));
        }

    }

    public void setChecked(boolean isChecked) {
        if (null != imageButton) {
            imageButton.setChecked(isChecked);
        }
    }

    public void setImageResource(int resId) {
        if (null != imageButton) {
            imageButton.setImageResource(resId);
        }
    }

    public void setText(int resId) {
        if (null != textView) {
            textView.setText(resId);
        }
    }


    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        clickListener = l;
        if (null != imageButton) {
            // The inner button handles its own taps, so without this forwarder a tap on the image
            // would not reach l. Passing SwitchButton.this gives listeners one view id whichever
            // part was tapped.
            imageButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read at click time, so a later setOnClickListener call changes
                    // what the inner button forwards to.
                    if (null != clickListener) {
                        clickListener.onClick(SwitchButton.this);
                    }
                }
            });
        }
    }

}
