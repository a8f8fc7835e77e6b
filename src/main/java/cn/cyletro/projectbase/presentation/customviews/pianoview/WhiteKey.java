/*
 * Paints one white piano key as its front face only: on its first draw it insets the back bounds
 * by half the border width on each side, builds a rounded path from that rectangle with the shared
 * corner radii, and fills it with the current front colour. Key code 60 also gets a "C" label.
 */
package cn.cyletro.projectbase.presentation.customviews.pianoview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * 白键类
 */
public class WhiteKey extends PianoKey {

    /**
     * @param left
     * @param top
     * @param right
     * @param bottom
     * @param radii   角半径值数组
     * @param mPaint  画笔
     */
    protected WhiteKey(float left, float top, float right, float bottom,
                       float[] radii, Paint mPaint) {
        super(left, top, right, bottom, radii, mPaint);

    }

    /**
     * @param rectF  琴键区域
     * @param radii  角半径值数组
     * @param mPaint 画笔
     */
    protected WhiteKey(RectF rectF, float[] radii, Paint mPaint) {
        super(rectF, radii, mPaint);

    }

    /**
     * 初始化白色琴键
     */
    private void initBack() {
        if (null == rectF_back) {
            rectF_back = new RectF();
            rectF_back.set(l_back, t_back, r_back, b_back);
        }

        if (null == backPath) {
            backPath = new Path();
            backPath.addRoundRect(rectF_back, radii, Path.Direction.CW);
            backPath.setFillType(Path.FillType.WINDING);
        }
    }


    private void initFront() {
        if (null == rectF_front) {
            rectF_front = new RectF();
            // With l_back = 0 and borderWidth = 2, l_front is 1, leaving a 1-pixel margin on each
            // side.
            l_front = l_back + borderWidth / 2;
            t_front = t_back + borderWidth / 2;
            r_front = r_back - borderWidth / 2;
            b_front = b_back - borderWidth / 2;
            rectF_front.set(l_front, t_front, r_front, b_front);
        }

        if (null == frontPath) {
            frontPath = new Path();
            // Runs only when the path is first built, so a colour set before the key's first draw
            // is overwritten with white.
            pianoKeyFrontColor = Color.WHITE;
            frontPath.addRoundRect(rectF_front, radii, Path.Direction.CW);
            frontPath.setFillType(Path.FillType.WINDING);
        }
    }

    @Override
    public void drawSelf(Canvas canvas) {
        drawFront(canvas);
    }

    private void drawBack(Canvas canvas) {
        initBack();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(Color.BLACK);
        canvas.drawRect(rectF_back, paint);
    }

    private void drawFront(Canvas canvas) {

        initFront();
        paint.setColor(pianoKeyFrontColor);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // With FILL_AND_STROKE, a zero stroke width draws a hairline edge, so the face keeps its
        // inset size.
        paint.setStrokeWidth(0);
        canvas.drawPath(frontPath, paint);
        drawText(canvas);
    }

    /**
     * 在中央C键上标注 "C"
     */
    private void drawText(Canvas canvas) {
        int key = getToneCode();
        if (key == 60) {
            // With width 30 the text size is 20, drawn at x = l_back + 15 − 5 and y = b_back − 10,
            // since t_back + (b_back − t_back) equals b_back.
            float size = width * 2.0F / 3.0F;
            paint.setColor(Color.BLACK);
            paint.setStrokeWidth(0.1f);
            paint.setTextSize(size);
            canvas.drawText("C", l_back + width / 2.0F - size / 4, t_back + (b_back - t_back) - size / 2, paint);
        }
    }

}
