/*
 * Draws a white pill-shaped background with a shadow, inset by shadowWidth, and a bold line of
 * text over it. The text is centred vertically and placed horizontally from circleRadius and the
 * text size. The text size follows the view height on each draw until setTextSize fixes it.
 * initPaints reads the colours from resources, and setShadowWidth reruns it, so that call also
 * resets the text colour.
 */
package cn.fenvifen.presentation.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import cn.fenvifen.R;

/**
 * 自定义显示文字的View。
 */
public class LevelTextView extends View {
    /**
     * 背景大小，</p>
     * 默认：{@code 10}
     */
    private float shadowWidth = 10;
    /**
     * 文字大小，</p>
     * 默认：{@code 50}
     */
    private float textSize = 50;
    /**
     * 是否通过 setTextSize 指定了文字大小
     */
    private boolean textSizeSet;
    /**
     * 文字颜色，（使用的是色值，使用前请将R值转换为色值）</p>
     * 默认： {@code getResources().getColor(color.level_view_text_color)}
     */
    private int textColor;
    /**
     * 圆角半径，</p>
     * 默认： {@code 30}
     */
    private int circleRadius = 30;
    /**
     * 背景阴影的颜色，使用透明颜色会透到activity的背景</p>
     * 默认：{@code getResources().getColor(color.toolbar_shadow_end_color)}
     */
    private int shadowColor;
    /**
     * 画出的字符串内容，</p>
     * 默认： {@code 50}
     */
    private String text = "50";
    /**
     * 背景画笔，</p>
     * 用于绘制背景
     */
    private Paint shadowPaint;
    /**
     * 文字画笔，</p>
     * 用于绘制文字
     */
    private Paint textPaint;
    /**
     * 背景路径
     */
    private Path path;
    /**
     * 定义矩形四个角的圆角半径
     */
    private float[] radii;


    public LevelTextView(Context context) {
        super(context);
        initPaints();
    }

    public LevelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public LevelTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        //整个背景
        path = new Path();
        //背景画笔配置
        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(0xFFFFFFFF);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setStrokeWidth(0);
        //设置背景阴影颜色，使用透明颜色会透到activity的背景
        shadowColor = getResources().getColor(R.color.toolbar_shadow_end_color);
        // A software layer is used so the paint's shadow layer is drawn for the background path.
        setLayerType(LAYER_TYPE_SOFTWARE, shadowPaint);
        //设置背景阴影大小
        shadowPaint.setShadowLayer(shadowWidth, 0, 0, shadowColor);
        //文字画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textColor = getResources().getColor(R.color.level_view_text_color);
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextSize(textSize);
        textPaint.setStrokeWidth(20);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        int mHeight = getMeasuredHeight();
        int mWidth = getMeasuredWidth();
        // Unless set through setTextSize, text size follows the height on every draw, using
        // integer division: a 60 px tall view gives 40.
        if (!textSizeSet) {
            textSize = mHeight * 2 / 3;
        }
        textPaint.setTextSize(textSize);
        // The corner radius is half the full view height, not half of the inset rectangle.
        int radiusTemp = mHeight / 2;
        radii = new float[]{radiusTemp, radiusTemp, radiusTemp, radiusTemp,
                radiusTemp, radiusTemp, radiusTemp, radiusTemp};

        RectF rectF = new RectF();
        rectF.left = shadowWidth;
        rectF.top = shadowWidth;
        rectF.right = mWidth - shadowWidth;
        rectF.bottom = mHeight - shadowWidth;

        path.reset();
        path.addRoundRect(rectF, radii, Path.Direction.CW);
        path.setFillType(Path.FillType.WINDING);
        canvas.drawPath(path, shadowPaint);
        //文字所在点的偏移量，默认文字在矩形的中心点
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // Centres the text box vertically: the midpoint of fm.top and fm.bottom is placed on the
        // rectangle's centre. Example: a rectangle from 10 to 50 with top -40 and bottom 10 gives
        // (60 - 10 + 40) / 2 = 45. The x position that follows uses integer division for (mWidth -
        // circleRadius) / 2. Width 200, shadowWidth 10, circleRadius 30 and textSize 40 give 10 +
        // 85 + 30 - 40 = 85.
        float baseLineY = (rectF.bottom + rectF.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2;
        //半径偏移量，圆心默认为整个矩形的圆心
        float radiusOffset = shadowWidth + (mWidth - circleRadius) / 2;
        //绘制文字到 矩形的圆心偏右半径 - 文字大小
        canvas.drawText(text, radiusOffset + circleRadius - textSize, baseLineY, textPaint);
    }


    public void setCircleRadius(int circleRadius) {
        // Only moves the text's x position; the background corners always follow the view height.
        this.circleRadius = circleRadius;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        textPaint.setColor(textColor);
        invalidate();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        // Once set, the height-based sizing in onDraw stops for good; no method here turns it back
        // on.
        textSizeSet = true;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setShadowWidth(float shadowWidth) {
        this.shadowWidth = shadowWidth;
        // initPaints creates new paints and reloads colours from resources, so a colour given
        // earlier to setTextColor is lost; call setTextColor after this. The text size survives,
        // because onDraw applies it to the paint again.
        initPaints();
        invalidate();
    }

    public int getCircleRadius() {
        return circleRadius;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public String getText() {
        return text;
    }

    public float getShadowWidth() {
        return shadowWidth;
    }
}
