/*
 * An EditText that shows a clear icon at its right end while it has focus and holds text, and that
 * empties the text when a touch is released over that icon. Focus changes and text changes both go
 * through setClearIconVisible, which swaps the right compound drawable between the stored icon and
 * null. The touch handler then treats a non-null right drawable as the sign that the icon is
 * showing.
 */
package cn.fenvifen.presentation.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import cn.fenvifen.R;

public class ClearEditText extends EditText implements TextWatcher,
        View.OnFocusChangeListener
{
    /** 出现删除图标 */
    private Drawable dRight;

    /** 获取焦点 */
    private boolean hasFoucs;

    public ClearEditText(Context context)
    {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs)
    {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    private void init()
    {
        // 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        dRight = getCompoundDrawables()[2];
        if (dRight == null)
        {
            dRight = getResources().getDrawable(R.drawable.del_normal);
        }
        // The bounds must be set here because setCompoundDrawables, which is used to show the
        // icon, draws each drawable at its existing bounds.
        dRight.setBounds(0, 0, dRight.getIntrinsicWidth(), dRight.getIntrinsicHeight());

        // 默认设置隐藏图标
        setClearIconVisible(false);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 设置输入内容改变的监听
        addTextChangedListener(this);
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件 当我们按下的位置 在 EditText的宽度 - 图标到控件右边的间距 - 图标的宽度 和
     * EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向就没有考虑
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            if (getCompoundDrawables()[2] != null)
            {

                // Only the horizontal position is checked. For example, with width 300,
                // paddingRight 10 and totalPaddingRight 50, a release with x between 250 and 290
                // clears the text.
                boolean isClear = event.getX() > getWidth() - getTotalPaddingRight()
                        && (event.getX() < ((getWidth() - getPaddingRight())));

                if (isClear)
                {
                    // Clearing fires onTextChanged with length 0, which hides the icon again while
                    // the field is focused.
                    setText("");
                }
            }
        }
        // The normal EditText handling still runs for every event, including a tap that clears the
        // text.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        this.hasFoucs = hasFocus;
        if (hasFocus)
        {
            // On gaining focus, the icon immediately reflects whether text is already present.
            setClearIconVisible(getText().length() > 0);
        } else
        {
            setClearIconVisible(false);
        }
    }

    /** 设置删除图标的显示与隐藏 */
    protected void setClearIconVisible(boolean delete)
    {
        Drawable right = delete ? dRight : null;
        // The left, top and bottom drawables are passed back unchanged, so only the right slot
        // changes.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right,
                getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Text set while the field is unfocused leaves the icon hidden until focus returns.
        if (hasFoucs)
        {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void afterTextChanged(Editable s)
    {
    }

}
