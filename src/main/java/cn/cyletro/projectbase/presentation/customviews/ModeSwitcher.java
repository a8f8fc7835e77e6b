/*
 * A horizontal row of an icon and a label that steps to the next mode on each click. Mode icons,
 * names, text size, colour and starting index come from XML attributes read by raw name in init,
 * or later from setMode. Every mode change passes through changeMode, which lets an
 * OnSwitcherStateChanged listener veto it, and then through setCurrentModeByIndex, which updates
 * the two child views. currentModeIndex holds the requested mode and shownModeIndex the one on
 * screen, so a vetoed change can fall back.
 */
package cn.cyletro.projectbase.presentation.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ModeSwitcher extends LinearLayout implements View.OnClickListener {

    private int currentModeIndex = 0;

    private int shownModeIndex = 0;

    private ImageView modeDrawableView;

    private int[] drawableResIds;


    private String[] modeNames;


    private float modeTextSize = 12;

    private int modeTextColor;

    private TextView modeNameView;

    private boolean hasModeDrawable = true;

    private boolean hasModeName = true;

    private OnSwitcherStateChanged onSwitcherStateChanged = null;

    public ModeSwitcher(Context context) {
        super(context);
        init(context, null);
    }

    public ModeSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ModeSwitcher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        if (attrs != null) {
            int length = attrs.getAttributeCount();
            for (int i = 0; i < length; i++) {
                String name = attrs.getAttributeName(i);
                // Attributes are matched by their plain names rather than through a styleable, and
                // the list attributes must reference array resources.
                if ("modeDrawables".equals(name)) {
                    int modeDrawablesId = attrs.getAttributeResourceValue(i, 0);
                    TypedArray ta = context.getResources().obtainTypedArray(modeDrawablesId);
                    int typedArrayLength = ta.length();
                    drawableResIds = new int[typedArrayLength];
                    for (int j = 0; j < typedArrayLength; j++) {
                        drawableResIds[j] = ta.getResourceId(j, 0);
                    }
                    ta.recycle();
                }
                if ("modeNames".equals(name)) {
                    int modeNameId = attrs.getAttributeResourceValue(i, 0);
                    TypedArray ta = context.getResources().obtainTypedArray(modeNameId);
                    int typedArrayLength = ta.length();
                    modeNames = new String[typedArrayLength];
                    for (int j = 0; j < typedArrayLength; j++) {
                        modeNames[j] = ta.getString(j);
                    }
                    ta.recycle();
                }

                if ("modeTextSize".equals(name)) {
                    int modeTextSizeId = attrs.getAttributeResourceValue(i, 0);
                    if (modeTextSizeId != 0) {
                        // Dimension resources come back in pixels; dividing by scaledDensity gives
                        // sp, the unit setModeTextSize passes to TextView.setTextSize.
                        modeTextSize = context.getResources().getDimension(modeTextSizeId) / context.getResources().getDisplayMetrics().scaledDensity;
                    }
                }
                if ("modeTextColor".equals(name)) {
                    // If the attribute is not a resource reference, the default colour resource is
                    // used instead.
                    int modeTextColorId = attrs.getAttributeResourceValue(i, android.R.color.black);
                    modeTextColor = context.getResources().getColor(modeTextColorId);
                }
                if ("defaultMode".equals(name)) {
                    try {
                        // A value that does not parse as an integer falls back to mode 0.
                        currentModeIndex = Integer.parseInt(attrs.getAttributeValue(i));
                    } catch (Exception e) {
                        currentModeIndex = 0;
                    }
                }
            }
        }

        // Validates before any child view exists, so mismatched array lengths throw during
        // inflation.
        checkArgumentIllegal();

        LayoutParams drawableParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        LayoutParams nameParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        modeDrawableView = new ImageView(context);
        modeDrawableView.setScaleType(ImageView.ScaleType.CENTER);
        modeDrawableView.setLayoutParams(drawableParams);
        modeNameView = new TextView(context);
        modeNameView.setLayoutParams(nameParams);

        addView(modeDrawableView);
        addView(modeNameView);

        // Runs only after both children are added, because it writes into them.
        setCurrentModeByIndex(currentModeIndex);

        setModeTextSize(modeTextSize);

        // A colour of 0 is treated as unset, and the TextView keeps its own colour.
        setModeTextColor(modeTextColor != 0 ? modeTextColor : modeNameView.getCurrentTextColor());

        setOnClickListener(this);

    }

    private void checkEmpty() {
        hasModeDrawable = drawableResIds != null;
        hasModeName = modeNames != null;
    }


    private void checkArgumentIllegal() {

        checkEmpty();

        // When both arrays are present they must have the same length; a missing array is not
        // compared.
        if (hasModeDrawable && hasModeName && drawableResIds.length != modeNames.length &&
                !(drawableResIds.length ==0 && modeNames.length==0) ) {
            throw new IllegalArgumentException("drawable's size must be equal to name's size !");
        }
        if(currentModeIndex < 0 && currentModeIndex > modeNames.length - 1){
            throw new IndexOutOfBoundsException("modeIndex must be less than modeSize and greater than 0 !");
        }
    }

    /**
     * 设置模式图标和名称
     *
     * @param drawableResIds 图标资源列表
     * @param modeName       模式名称列表和资源文件中的数组应该一致
     */
    public void setMode(int[] drawableResIds, String[] modeName) {
        // Replaces both lists and redisplays the current index, throwing if the two lengths
        // differ.
        this.drawableResIds = drawableResIds;
        this.modeNames = modeName;
        checkArgumentIllegal();
        setCurrentModeByIndex(currentModeIndex);
    }

    public void setCurrentMode(int modeIndex) {
        // Passes through changeMode with isNext false, so a listener can still reject it. With no
        // listener, an out-of-range index is stored but leaves the views unchanged.
        currentModeIndex = modeIndex;
        changeMode(false);
    }

    public void setModeTextSize(float n) {
        this.modeTextSize = n;
        modeNameView.setTextSize(this.modeTextSize);
    }

    public void setModeTextColor(int color) {
        this.modeTextColor = color;
        modeNameView.setTextColor(this.modeTextColor);
    }

    //点击切换到下一个模式
    @Override
    public void onClick(View view) {
        // Wraps by the drawable count, or the name count when there are no drawables. Needs a
        // non-empty array: none throws NullPointerException and length 0 throws ArithmeticException.
        currentModeIndex += 1;
        currentModeIndex %= hasModeDrawable ? drawableResIds.length : modeNames.length;
        // With three modes, a click on the last one gives 3 % 3 = 0, the first.
        changeMode(true);
    }

    private void changeMode(boolean isNext) {
        boolean canChanged = true;
        int defaultModeSize;
        // A missing list counts as -1, so with no drawables and no names any index is past the
        // end.
        int modeNameSize = hasModeName ? modeNames.length : -1;
        int drawableSize = hasModeDrawable ? drawableResIds.length : -1;
        defaultModeSize = hasModeDrawable ? drawableSize : modeNameSize;
        if (onSwitcherStateChanged != null) {
            // Only when a listener is set is an index past the end reset to 0 before the listener
            // sees it.
            if (currentModeIndex > defaultModeSize - 1) {
                currentModeIndex = 0;
            }
            // The listener returns true to accept the new index.
            canChanged = onSwitcherStateChanged.onChanged(this, currentModeIndex, isNext);
        }
        if (canChanged) {
            setCurrentModeByIndex(currentModeIndex);
        } else {
            // On rejection the index returns to the shown mode and the views are left as they were.
            currentModeIndex = shownModeIndex;
        }
    }

    private void setCurrentModeByIndex(int modeIndex) {
        this.currentModeIndex = modeIndex;
        // Recording the shown index lets changeMode restore it when a later change is rejected.
        shownModeIndex = modeIndex;
        checkArgumentIllegal();
        // Each view is updated only when the index fits its own array, so an out-of-range index
        // leaves the old icon or text in place.
        if (hasModeDrawable && currentModeIndex >= 0 && currentModeIndex < drawableResIds.length) {
            modeDrawableView.setImageResource(drawableResIds[currentModeIndex]);
        }
        if (modeNames != null && currentModeIndex >= 0 && currentModeIndex < modeNames.length) {
            modeNameView.setText(modeNames[currentModeIndex]);
        }
    }

    public OnSwitcherStateChanged getOnSwitcherStateChanged() {
        return onSwitcherStateChanged;
    }

    public void setOnSwitcherStateChanged(OnSwitcherStateChanged onSwitcherStateChanged) {
        this.onSwitcherStateChanged = onSwitcherStateChanged;
    }

    /**
     * 当状态View模式变化时回调
     */
    public interface OnSwitcherStateChanged {
        boolean onChanged(ModeSwitcher view, int modeIndex, boolean isNext);
    }
}
