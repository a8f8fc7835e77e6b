/*
 * Builds a horizontal navigation bar from XML attributes: a left nav control at child 0, a title
 * that takes the remaining width, and a right nav control placed last, with an optional close
 * button at child 1. addNavButton creates each control as a text Button or an image-only
 * ImageButton, and sizes the right one from the measured left one. Click listeners are stored in
 * fields and reapplied whenever a control is rebuilt, while hasCloseButton gates every later
 * insertion.
 */
package com.fenvifen.frameworks.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.TypedArrayUtils;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvifen.frameworks.R;
import com.altevan.basekit.LogKit;
import com.altevan.basekit.util.CommonUtils;

/*!
 * \brief 标题栏, 主要提供标题栏的一些扩展
 */
public class TitleBar extends LinearLayout {
    /**
     * After each rebuild of a side, exactly one of its Button and ImageButton is non-null,
     * according to the kind addNavButton built. The close button at child 1 is never stored here.
     */
    Button leftButton;
    Button rightButton;
    ImageButton leftImageButton;
    ImageButton rightImageButton;
    TextView titleText;
    ImageView titleImage;
    /**
     * While true, addNavButton adds nothing; only removeViewAt(1) clears it. setRightSrc and
     * setRightTxt lift it only while they rebuild the right slot.
     */
    boolean hasCloseButton;
    /**
     * Set from the txtColor attribute, or white when it is absent. It is applied to the title and
     * to every nav Button through styleButton, but not to image buttons.
     */
    int textColor;
    int defaultColor = 0xFFFFFFFF;
    /**
     * Read from the showBg attribute and true by default. When false, nav controls get no
     * background and createNavParams makes them 40dp tall instead of 29dp.
     */
    boolean showBackground;
    /**
     * Kept so that a nav control created later by addNavButton receives a listener that was set
     * before the control existed.
     */
    private OnClickListener leftClickListener;
    private OnClickListener rightClickListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textColor = defaultColor;
        setOrientation(HORIZONTAL);
        // Horizontal padding is converted from dp, while the vertical 8 is applied in raw pixels.
        setPadding(dpToPx(5), 8, dpToPx(5), 8);
        setGravity(Gravity.CENTER);
        initFromAttributes(attrs);
    }

    /**
     * Builds the children in the order left, title, right. The order matters because the right
     * control is inserted at getChildCount() and measures child 0 to size itself.
     */
    private void initFromAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TitleBar);
        textColor = typedArray.getColor(R.styleable.TitleBar_txtColor, defaultColor);
        // The same index is passed as both primary and fallback, so only showBg is read, with true
        // as the default.
        showBackground = TypedArrayUtils.getBoolean(typedArray, R.styleable.TitleBar_showBg,
                R.styleable.TitleBar_showBg, true);
        String titleText = TypedArrayUtils.getString(typedArray, R.styleable.TitleBar_text,
                R.styleable.TitleBar_text);
        Drawable titleImgDrawable = TypedArrayUtils.getDrawable(typedArray, R.styleable.TitleBar_titleImg,
                R.styleable.TitleBar_titleImg);
        String leftTxt = TypedArrayUtils.getString(typedArray, R.styleable.TitleBar_leftTxt,
                R.styleable.TitleBar_leftTxt);
        // When no string was read, the attribute is retried as a resource id. A result of -1 marks
        // it as absent, and leftTxt stays empty or null.
        if (TextUtils.isEmpty(leftTxt)) {
            int leftTxtId = TypedArrayUtils.getResourceId(typedArray, R.styleable.TitleBar_leftTxt,
                    R.styleable.TitleBar_leftTxt, -1);
            if (leftTxtId != -1) {
                leftTxt = getResources().getString(leftTxtId);
            }
        }

        Drawable leftDrawable = TypedArrayUtils.getDrawable(typedArray, R.styleable.TitleBar_leftSrc,
                R.styleable.TitleBar_leftSrc);
        String rightTxt = TypedArrayUtils.getString(typedArray, R.styleable.TitleBar_rightTxt,
                R.styleable.TitleBar_rightTxt);
        if (TextUtils.isEmpty(rightTxt)) {
            int rightTxtId = TypedArrayUtils.getResourceId(typedArray, R.styleable.TitleBar_rightTxt,
                    R.styleable.TitleBar_rightTxt, -1);
            if (rightTxtId != -1) {
                rightTxt = getResources().getString(rightTxtId);
            }

        }
        Drawable rightDrawable = TypedArrayUtils.getDrawable(typedArray, R.styleable.TitleBar_rightSrc,
                R.styleable.TitleBar_rightSrc);
        addNavButton(leftTxt, leftDrawable, 0);

        // The local String titleText shadows this field, so the TextView must be reached through
        // this.
        this.titleText = new TextView(getContext());
        this.titleText.setTextSize(20f);
        this.titleText.setGravity(Gravity.CENTER);
        this.titleText.setTextColor(textColor);
        this.titleText.setMaxLines(1);
        this.titleText.setEllipsize(TextUtils.TruncateAt.END);
        this.titleText.setPadding(15,0,15,0);
        LayoutParams titleLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleLP.weight = 1;
        titleLP.gravity = Gravity.CENTER;
        // A title image takes precedence over text. The TextView is then created but never added,
        // so setTitle changes only a view that is not shown.
        if (titleImgDrawable != null) {
            titleImage = new ImageView(getContext());
            titleImage.setImageDrawable(titleImgDrawable);
            addView(titleImage, titleLP);
        }else {
            if (TextUtils.isEmpty(titleText)) {
                int titleTxtId = TypedArrayUtils.getResourceId(typedArray, R.styleable.TitleBar_text,
                        R.styleable.TitleBar_text, -1);
                if (titleTxtId != -1) {
                    titleText = getResources().getString(titleTxtId);
                }
            }

            if (titleText == null) {
                titleText = "";
            }
            setTitle(titleText);
            addView(this.titleText, titleLP);
        }

        addNavButton(rightTxt, rightDrawable, getChildCount());
        typedArray.recycle();
    }

    /**
     * Any removal at position 1 clears hasCloseButton, which is how removeCloseButton lets
     * addNavButton insert controls again.
     */
    @Override
    public void removeViewAt(int index) {
        super.removeViewAt(index);
        if (index == 1) {
            hasCloseButton = false;
        }
    }

    public void removeCloseButton() {
        if (hasCloseButton) {
            removeViewAt(1);
        }
    }

    public void setCloseBtnListener(OnClickListener l) {
        if (hasCloseButton) {
            this.getChildAt(1).setOnClickListener(l);
        }
    }

    /**
     * The index picks the slot: 0 is the left control, 1 the close button, and any other value the
     * right side. Callers pass getChildCount() for the right side so it lands last.
     */
    public void addNavButton(String text, Drawable imgSrc, int index) {
        if (hasCloseButton) {
            return;
        }
        if (index == 1) {
            hasCloseButton = true;
        }
        LayoutParams ll = createNavParams();
        Button btn = null;
        ImageButton imageBtn = null;
        // Text with an icon becomes a wrap-content Button with the icon drawn at its start
        // (borderless from Lollipop on). It is padded 40dp on the side facing the title and 10dp
        // on the outer edge.
        if (!TextUtils.isEmpty(text) && imgSrc != null) {
            ll.width = LayoutParams.WRAP_CONTENT;
            if (android.os.Build.VERSION.SDK_INT >=android.os.Build.VERSION_CODES.LOLLIPOP) {
                btn = new Button(getContext(), null, 0, android.support.v7.appcompat.R.style.Widget_AppCompat_Button_Borderless);
            } else {
                btn = new Button(getContext());
            }
            styleButton(btn);
            int pad2 = dpToPx(10);
            int pad1 = dpToPx(40);
            if (index == 0) {
                btn.setPadding(pad2, 0, pad1, 0); //减一个padding的距离
            } else {
                btn.setPadding(pad1, 0, pad2, 0);
            }
            btn.setText(text);
            btn.setCompoundDrawablesRelativeWithIntrinsicBounds(imgSrc, null, null, null);
        } else {
            // With neither text nor an image, this branch still builds a Button, with empty text.
            if (imgSrc == null) {
                // A text-only control other than the left one takes child 0's natural width,
                // measured with unspecified specs; the left one gets a fixed 52dp.
                if (index != 0) {
                    //对于非左边导航按钮，一般是右边按钮，我们需要让该导航按钮具有和第一个按钮相同的布局属性
                    int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    View child = getChildAt(0);
                    child.measure(widthSpec, heightSpec);
                    ll.width = getChildAt(0).getMeasuredWidth();
                } else {
                    ll.width = dpToPx(52);
                }

                if (android.os.Build.VERSION.SDK_INT >=android.os.Build.VERSION_CODES.LOLLIPOP) {
                    btn = new Button(getContext(), null, 0, android.support.v7.appcompat.R.style.Widget_AppCompat_Button_Borderless);
                } else {
                    btn = new Button(getContext());
                }
                styleButton(btn);
                // Text-only Buttons align their text right and vertically centered, which
                // overrides the centering set by styleButton.
                btn.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                btn.setText(text);
            } else {
                if (TextUtils.isEmpty(text)) {
                    // Image-only controls get an ImageButton 40dp wide. On the right side, a left
                    // margin of child 0's measured width minus 40dp makes margin plus button span
                    // that width. For example, if child 0 measures 150px and 40dp is 120px, the
                    // margin is 30px.
                    ll.width = dpToPx(40);
                    if (index != 0) {
                        //对于非左边导航按钮，一般是右边按钮，我们需要让该导航按钮具有和第一个按钮相同的布局属性
                        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        View child = getChildAt(0);
                        child.measure(widthSpec, heightSpec);
                        ll.leftMargin = getChildAt(0).getMeasuredWidth() - ll.width;
                    }
                    imageBtn = new ImageButton(getContext());
                    if(showBackground){
                        imageBtn.setBackgroundResource(R.drawable.btn_nav_selector);
                    }else{
                        imageBtn.setBackground(null);
                    }
                }
            }
        }
        if (imageBtn != null) {
            try {
                if (imgSrc != null) {
                    imageBtn.setImageDrawable(imgSrc);
                    imageBtn.setVisibility(View.VISIBLE);
                } else {
                    imageBtn.setVisibility(View.INVISIBLE);
                }
                addView(imageBtn, index, ll);
            } catch (Exception e) {
            }
        }
        if (btn != null) {
            try {
                // The close button gets 10px margins on both sides; every other text Button gets
                // none.
                if (index == 1) {
                    ll.leftMargin = 10;
                    ll.rightMargin = 10;
                } else {
                    ll.leftMargin = 0;
                    ll.rightMargin = 0;
                }
                addView(btn, index, ll);
            } catch (Exception e) {

            }
        }

        // The slot's previous references are replaced, even with null, so a side rebuilt as a
        // different kind no longer points at the old view.
        if (index == 0) {
            this.leftButton = btn;
            this.leftImageButton = imageBtn;
        } else if (index == 1) {
            //Close Button
        } else {
            this.rightButton = btn;
            this.rightImageButton = imageBtn;
        }

        // Reapplies both stored listeners so a freshly built control responds like the one it
        // replaced.
        if (leftClickListener != null) {
            setLeftClickListener(leftClickListener);
        }

        if (rightClickListener != null) {
            setRightClickListener(rightClickListener);
        }
    }


    /**
     * Logs the display metrics, then applies centered gravity, the bar's text color,
     * non-capitalized text, the nav_txt_size dimension and a background chosen by showBackground.
     */
    private void styleButton(Button btn) {
        LogKit.d("==dpi:" + getResources().getDisplayMetrics().densityDpi);
        LogKit.d("==density:" + getResources().getDisplayMetrics().density);
        LogKit.d("==sw:" + getResources().getConfiguration().smallestScreenWidthDp);
        btn.setGravity(Gravity.CENTER);
        btn.setTextColor(textColor);
        btn.setAllCaps(false);
        float textSize = getResources().getDimension(R.dimen.nav_txt_size);
        LogKit.d("==ts:" + textSize);
        LogKit.d("===========================");
        btn.setTextSize(textSize);
        if(showBackground){
        	btn.setBackgroundResource(R.drawable.btn_nav_selector);
        }else{
            btn.setBackground(null);
        }
    }

    /**
     * 设置标题
     *
     * @param title 标题文本，为空时不修改
     * @return 当前标题栏
     */
    public TitleBar setTitle(String title) {
        if (this.titleText != null && !TextUtils.isEmpty(title)) {
            this.titleText.setText(title);
        }
        return this;
    }

    /**
     * 点击左侧按钮时调用activity的返回操作
     *
     * @param activity 拥有标题栏的activity
     */
    public void enableBackNavigation(final Activity activity) {
        setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }

    /**
     * Stores the listener before applying it to whichever left control exists. Passing null clears
     * it from both.
     */
    public TitleBar setLeftClickListener(OnClickListener listener) {
        this.leftClickListener = listener;
        if (leftImageButton != null) {
            leftImageButton.setOnClickListener(listener);
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(listener);
        }
        return this;
    }

    public TitleBar setRightClickListener(OnClickListener listener) {
        this.rightClickListener = listener;
        if (rightImageButton != null) {
            rightImageButton.setOnClickListener(listener);
        }
        if (rightButton != null) {
            rightButton.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 设置左侧按钮显示文本
     *
     * @param txt 左侧按钮显示文本
     */
    public void setLeftTxt(String txt) {
        // Uses the left Button; an image-only left slot has none, so nothing is changed.
        Button btn = this.leftButton;
        if (btn != null) {
            btn.setText(txt);
        }
    }

    /**
     * 设置右侧按钮图标资源
     *
     * @param resId 图标资源id
     */
    public void setRightSrc(int resId) {
        // An existing ImageButton only has its image swapped. Otherwise the last child is removed
        // when there are at least 3 children, and an image-only control is appended in its place,
        // sized from child 0.
        if (rightImageButton != null) {
            rightImageButton.setImageResource(resId);
        } else {
            if (this.getChildCount() >= 3) {
                this.removeViewAt(this.getChildCount() - 1);
            }
            boolean closeShown = hasCloseButton;
            hasCloseButton = false;
            addNavButton("", getResources().getDrawable(resId), this.getChildCount());
            hasCloseButton = closeShown;
        }
        setRightVisible(true);
    }

    /**
     * 设置右侧按钮显示文本
     *
     * @param text 右侧按钮显示文本
     */
    public void setRightTxt(String text) {
        // Mirrors setRightSrc: an existing Button only changes its text. Otherwise the last child
        // is replaced by a text Button sized like child 0.
        if (rightButton != null) {
            rightButton.setText(text);
        } else {
            if (this.getChildCount() >= 3) {
                this.removeViewAt(this.getChildCount() - 1);
            }
            boolean closeShown = hasCloseButton;
            hasCloseButton = false;
            addNavButton(text, null, this.getChildCount());
            hasCloseButton = closeShown;
        }
        setRightVisible(true);
    }

    /**
     * 设置右侧按钮是否可见
     *
     * @param visible 是否可见
     */
    public void setRightVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the slot's width in the row, so the title does not
        // shift.
        if (this.rightButton != null) {
            this.rightButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
        if (this.rightImageButton != null) {
            this.rightImageButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }


    private int dpToPx(float dps) {
        return CommonUtils.dip2px(this.getContext(), dps);
    }

    /**
     * The default nav size is 40dp by 29dp, vertically centered. addNavButton overrides the width
     * case by case, and without a background the height grows to 40dp.
     */
    private LayoutParams createNavParams() {
        LayoutParams lp = new LayoutParams(dpToPx(40), dpToPx(29));
        lp.gravity = Gravity.CENTER_VERTICAL;
        if(!showBackground){
            lp.height = dpToPx(40);
        }
        return lp;
    }

}
