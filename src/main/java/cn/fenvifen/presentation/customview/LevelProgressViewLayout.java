/*
 * Stacks a LevelProgressView, a circular icon and a centred bold white text in a RelativeLayout.
 * They are drawn in that order, so the text sits on the icon and both sit over the bar.
 * setImageViewRadius drives the whole geometry: the icon and the text get a square twice the
 * radius wide. The bar is sized and shifted so its track starts under the icon's centre and is
 * vertically centred on it.
 */
package cn.fenvifen.presentation.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenvifen.R;

public class LevelProgressViewLayout extends RelativeLayout {
    public LevelProgressViewLayout(Context context) {
        super(context);
        initViews(context);
    }

    public LevelProgressViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LevelProgressViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * 进度条
     */
    private LevelProgressView progressView;
    /**
     * 圆点图标
     */
    private ImageView iconView;
    /**
     * 中心文字
     */
    private TextView textView;
    /**
     * 圆点半径
     */
    private int imageViewRadius;
    /**
     * 进度条阴影宽度
     */
    private int shadowWidth = 6;
    /**
     * 圆点图标
     */
    private int icon;
    /**
     * 中心文字
     */
    private String text;
    /**
     * 圆点文字大小
     */
    private float textSize;
    /**
     * 进度
     */
    private int progress;

    private void initViews(Context context) {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        progressView = new LevelProgressView(context);
        progressView.setLayoutParams(layoutParams);

        // iconView and textView share this LayoutParams object, so the sizes updateLayout sets on
        // one apply to both.
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        iconView = new ImageView(context);
        iconView.setLayoutParams(layoutParams);
        iconView.setImageResource(R.drawable.main_selected_circular_bg);
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);

        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setLayoutParams(layoutParams);

        addView(progressView);
        addView(iconView);
        addView(textView);
    }

    public int getImageViewRadius() {
        return imageViewRadius;
    }

    public void setImageViewRadius(int imageViewRadius) {
        this.imageViewRadius = imageViewRadius;
        updateLayout();
    }

    private void updateLayout() {
        // Example with radius 70 and shadowWidth 6: text size 70 * 3 / 7 = 30, icon and text 140 x
        // 140, bar 280 x 84 (140 * 3 / 5). The bar's corner radius and left margin are both 70 - 6
        // = 64, and its top margin is (140 - 84) / 2 = 28.
        textSize = imageViewRadius * 3 / 7;
        iconView.getLayoutParams().width = imageViewRadius * 2;
        iconView.getLayoutParams().height = imageViewRadius * 2;
        textView.getLayoutParams().width = imageViewRadius * 2;
        textView.getLayoutParams().height = imageViewRadius * 2;
        // TextView.setTextSize(float) reads this value in scaled pixels.
        textView.setTextSize(textSize);
        textView.setGravity(Gravity.CENTER);


        progressView.getLayoutParams().width = imageViewRadius * 4;
        progressView.getLayoutParams().height = imageViewRadius * 2 * 3 / 5;
        progressView.setShadowWidth(shadowWidth);
        // The bar view is shifted left by the shadow inset, so its visible track begins at x =
        // imageViewRadius, the icon's centre.
        progressView.setCircleRadius(imageViewRadius - progressView.getShadowWidth());
        ((LayoutParams) progressView.getLayoutParams()).leftMargin = imageViewRadius - shadowWidth;

        int height = progressView.getLayoutParams().height;
        ((LayoutParams) progressView.getLayoutParams()).topMargin = (imageViewRadius * 2 - height) / 2;

        // The layout params were changed in place, so a new layout pass is requested for them to
        // take effect.
        requestLayout();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        if (progressView != null) {
            progressView.setProgress(progress);
        }
    }

    public void setShadowWidth(int shadowWidth) {
        // Only stored here; it reaches the bar on the next setImageViewRadius call, through
        // updateLayout.
        this.shadowWidth = shadowWidth;
    }

    public void setText(String text) {
        this.text = text;
        textView.setText(text);
    }

    public void setTextSize(float textSize) {
        // updateLayout recomputes textSize from the radius, so a size set here is replaced by the
        // next setImageViewRadius call.
        this.textSize = textSize;
        textView.setTextSize(textSize);
    }

    public float getTextSize() {
        return textSize;
    }

    public int getShadowWidth() {
        return shadowWidth;
    }

    public String getText() {
        return text;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Returns 0 until setIcon is called, even though a default drawable is already shown.
     */
    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
        iconView.setImageResource(icon);
    }
}
