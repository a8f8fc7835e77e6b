/*
 * Draws a horizontal progress bar in two layers. The first is a white pill-shaped track with a
 * gray shadow, inset by shadowWidth on every side. Over it sits a coloured pill whose right edge
 * moves with progress relative to maxProgress. Both shapes are rebuilt from the measured size on
 * each draw, with corner radii of half the view height. setShadowWidth rebuilds the paints,
 * because the shadow size is stored in the track paint.
 */
package cn.fenvifen.presentation.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.fenvifen.R;

/**
 * 带有一个背景的自定义进度条
 */
public class LevelProgressView extends View {
    /**
     * 背景大小，</p>
     * 默认：{@code 6}
     */
    private int shadowWidth = 6;
    /**
     * 圆角半径，</p>
     * 默认：{@code 50}
     */
    private int circleRadius = 50;
    /**
     * 背景阴影的颜色，</p>
     * 默认：{@code gray}
     */
    private int shadowColor = 0xff888888;
    /**
     * 进度</p>
     * 默认：{@code 0}
     */
    private int progress = 0;
    /**
     * 最大进度</p>
     * 默认：{@code 100}
     */
    private int maxProgress = 100;
    /**
     * 背景画笔，</p>
     * 用于绘制背景
     */
    private Paint shadowPaint;
    /**
     * 进度条画笔</p>
     * 用于绘制进度条
     */
    private Paint progressPaint;
    /**
     * 背景路径
     */
    private Path backgroundPath;
    /**
     * 进度条路径
     */
    private Path progressPath;
    /**
     * 定义矩形四个角的圆角半径
     */
    private float[] radii;

    public LevelProgressView(Context context) {
        super(context);
        initPaints();
    }

    public LevelProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public LevelProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        //整个背景
        backgroundPath = new Path();
        //背景画笔配置
        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(0xFFFFFFFF);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setStrokeWidth(0);
        //设置背景阴影颜色
        shadowColor = 0xff888888;
        // A software layer is used so that the shadow layer set on this paint is drawn under the
        // track path.
        setLayerType(LAYER_TYPE_SOFTWARE, shadowPaint);
        //设置背景阴影大小
        shadowPaint.setShadowLayer(shadowWidth, 0, 0, shadowColor);
        //进度条背景
        progressPath = new Path();
        //进度条画笔配置
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(getResources().getColor(R.color.level_view_text_color));
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setStrokeWidth(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawProgress(canvas);
    }

    private void drawProgress(Canvas canvas) {
        int mHeight = getMeasuredHeight();
        int mWidth = getMeasuredWidth();
        int radiusTemp = mHeight / 2;
        RectF rectF = new RectF();
        rectF.left = shadowWidth;
        rectF.top = shadowWidth;
        rectF.right = mWidth - shadowWidth;
        rectF.bottom = mHeight - shadowWidth;

        radii = new float[]{radiusTemp, radiusTemp, radiusTemp, radiusTemp,
                radiusTemp, radiusTemp, radiusTemp, radiusTemp};

        backgroundPath.reset();
        backgroundPath.addRoundRect(rectF, radii, Path.Direction.CW);
        backgroundPath.setFillType(Path.FillType.WINDING);
        canvas.drawPath(backgroundPath, shadowPaint);
        // Width of one progress step. With width 200, shadowWidth 6, circleRadius 50 and
        // maxProgress 100, the step is (200 - 6 - 50) / 100 = 1.44. Progress 0 then ends at x = 50
        // and progress 100 at 144 + 50 = 194, the track's right edge at 200 - 6. maxProgress must
        // be positive.
        float drawRectWidth = (float) (mWidth - shadowWidth - circleRadius) / maxProgress;

        RectF progressRectf = new RectF();
        progressRectf.left = shadowWidth;
        progressRectf.top = shadowWidth;
        // The circleRadius offset keeps a minimum pill visible even at zero progress. Progress is
        // not clamped, so values above maxProgress draw past the track.
        progressRectf.right = progress * drawRectWidth + circleRadius;
        progressRectf.bottom = mHeight - shadowWidth;


        progressPath.reset();
        progressPath.addRoundRect(progressRectf, radii, Path.Direction.CW);
        progressPath.setFillType(Path.FillType.WINDING);
        canvas.drawPath(progressPath, progressPaint);
    }

    public void setShadowWidth(int shadowWidth) {
        this.shadowWidth = shadowWidth;
        // The shadow radius is stored in the paint, so changing it needs new paints, not just a
        // redraw.
        initPaints();
        invalidate();
    }

    public void setCircleRadius(int circleRadius) {
        this.circleRadius = circleRadius;
        invalidate();
    }

    public int getShadowWidth() {
        return shadowWidth;
    }

    public int getCircleRadius() {
        return circleRadius;
    }


    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        // This setter does not invalidate; the new maximum appears on the next draw, for example
        // after setProgress.
        this.maxProgress = maxProgress;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

}
