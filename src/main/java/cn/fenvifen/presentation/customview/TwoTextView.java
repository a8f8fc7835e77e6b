/*
 * Lays out a label and a value side by side in code: the left view keeps default settings, the
 * right one is capped at two lines ending in an ellipsis, coloured with colorPrimary and set 12 px
 * away. Setting an empty or null right text hides the whole row, left label included.
 */
package cn.fenvifen.presentation.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenvifen.R;

/**
 * 左右2个TextView的布局
 */
public class TwoTextView extends LinearLayout {

    TextView leftTV = null;
    TextView rightTV = null;

    public TwoTextView(Context context) {
        this(context, null);
    }

    public TwoTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.HORIZONTAL);
        leftTV = new TextView(context);
        rightTV = new TextView(context);
        rightTV.setMaxLines(2);
        rightTV.setEllipsize(TextUtils.TruncateAt.END);
        rightTV.setTextColor(getResources().getColor(R.color.colorPrimary));
        // MATCH_PARENT after the wrap-content left view lets the right text take the remaining
        // width; the margin is raw pixels, not dp.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin=12;
        rightTV.setLayoutParams(layoutParams);
        addView(leftTV);
        addView(rightTV);
    }

    public TextView getLeftView() {
        return leftTV;
    }

    public TextView getRightView() {
        return rightTV;
    }

    /**
     * 设置leftTextView的文字
     * @param left
     */
    public void setLeftText(String left) {
        leftTV.setText(left);
    }
    /**
     * 设置rightTextView的文字
     * @param right
     */
    public void setRightText(String right) {
        // A hidden row keeps its old right text until a non-empty one arrives.
        if (TextUtils.isEmpty(right)) {
            //文字为空时隐藏布局
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            rightTV.setText(right);
        }
    }

    /**
     * 设置左右文字,右边默认文字颜色是主色调的
     * @param left
     * @param right
     */
    public void setTexts(int left, String right) {
        // left is a string resource id, resolved here before it is set.
        setLeftText(getResources().getString(left));
        setRightText(right);
    }

}
