/*
 * An ImageView that acts as a two-state switch, showing drawableOn or drawableOff to match its
 * checked state. Each click calls setChecked with the opposite state, which first asks an
 * OnToggleListener that can veto the change. The drawables and the initial state come from XML
 * attributes or from the setters.
 */
package cn.cyletro.projectbase.presentation.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.cyletro.projectbase.R;

public class ToggleImageView extends ImageView implements View.OnClickListener {

    private boolean checked;
    private Drawable drawableOn;
    private Drawable drawableOff;
    private OnToggleListener onToggleListener = null;

    public ToggleImageView(Context context) {
        super(context);
        obtainStyledAttributes(context, null);
    }

    public ToggleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        obtainStyledAttributes(context, attrs);
    }

    public ToggleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainStyledAttributes(context, attrs);
    }

    /**
     * The scale type, first image and click listener are set even for views made in code, where
     * both drawables stay null and checked is false.
     */
    private void obtainStyledAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ToggleImageView, 0, 0);
            drawableOn = typedArray.getDrawable(R.styleable.ToggleImageView_drawableOn);
            drawableOff = typedArray.getDrawable(R.styleable.ToggleImageView_drawableOff);
            checked = typedArray.getBoolean(R.styleable.ToggleImageView_checked, false);
            typedArray.recycle();
        }
        setScaleType(ScaleType.FIT_CENTER);
        update();
        setOnClickListener(this);
    }

    /**
     * Used after a drawable changes; setChecked picks its own image instead.
     */
    public void update() {
        if (checked) {
            setImageDrawable(drawableOn);
        } else {
            setImageDrawable(drawableOff);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setChecked(boolean checked) {
        setChecked(checked, true);
    }

    /**
     * With notifyListener true, the listener runs before anything changes, and a false return
     * leaves both the image and checked untouched. Passing false skips the listener, so code can
     * set the state without a veto.
     */
    public void setChecked(boolean checked, boolean notifyListener) {
        if (notifyListener && onToggleListener != null) {
            if (!onToggleListener.onToggle(this, checked)) {
                //拦截此事件
                return;
            }
        }
        if (checked) {
            setImageDrawable(drawableOn);
        } else {
            setImageDrawable(drawableOff);
        }

        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public OnToggleListener getOnToggleListener() {
        return onToggleListener;
    }

    public void setOnToggleListener(OnToggleListener onToggleListener) {
        this.onToggleListener = onToggleListener;
    }

    @Override
    public void onClick(View view) {
        // Goes through the notifying setChecked, so a listener can block the toggle.
        setChecked(!checked);
    }

    public Drawable getDrawableOn() {
        return drawableOn;
    }

    /**
     * update redraws at once, so replacing the drawable for the current state shows immediately.
     */
    public void setDrawableOn(Drawable drawableOn) {
        this.drawableOn = drawableOn;
        update();
    }

    public void setImageResourceOn(int id) {
        setDrawableOn(getResources().getDrawable(id));
    }

    public Drawable getDrawableOff() {
        return drawableOff;
    }

    public void setDrawableOff(Drawable drawableOff) {
        this.drawableOff = drawableOff;
        update();
    }

    public void setImageResourceOff(int id) {
        setDrawableOff(getResources().getDrawable(id));
    }

    public interface OnToggleListener {
        /**
         * 切换开关
         *
         * @param checked 开关选中
         * @return true 接收此事件，否则拦截此事件
         */
        boolean onToggle(ToggleImageView toggleImageView, boolean checked);
    }


}
