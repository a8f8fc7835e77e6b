/*
 * Draws a black key as one filled rounded path. The first drawSelf call builds the front rectangle
 * and path from the back edges kept by PianoKey, and every later draw reuses them, so changing
 * borderWidth or the back edges after that first draw does not move the key.
 */
package cn.cyletro.projectbase.presentation.customviews.pianoview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class BlackKey extends PianoKey {

    protected BlackKey(float l, float t, float r, float b, float[] radii, Paint paint) {
        super(l, t, r, b, radii, paint);
    }

    protected BlackKey(RectF rectF, float[] radii, Paint paint) {
        super(rectF, radii, paint);
    }

    /**
     * 初始化琴键背物属性
     */
    private void initBack() {
        if (rectF_back == null) {
            rectF_back = new RectF();
            rectF_back.set(l_back, t_back, r_back, b_back);
        }
        if (backPath == null) {
            backPath = new Path();
            backPath.addRoundRect(rectF_back, radii, Path.Direction.CW);
            backPath.setFillType(Path.FillType.WINDING);
        }
    }

    /**
     * 初始化琴键正面属性
     */
    private void initFront() {
        if (rectF_front == null) {
            rectF_front = new RectF();
            // The front is inset by half the border on each side, so a back spanning 0..40 with
            // borderWidth 4 gives a front spanning 2..38.
            l_front = l_back + borderWidth / 2;
            t_front = t_back + borderWidth / 2;
            r_front = r_back - borderWidth / 2;
            b_front = b_back - borderWidth / 2;
            rectF_front.set(l_front, t_front, r_front, b_front);
        }
        if (frontPath == null) {
            frontPath = new Path();
            // The color is forced to black only when the path is first built. A color set through
            // setPianoKeyFrontColor before the first draw is therefore replaced, while one set
            // afterwards is kept.
            this.pianoKeyFrontColor = Color.BLACK;
            frontPath.addRoundRect(rectF_front, radii, Path.Direction.CW);
            frontPath.setFillType(Path.FillType.WINDING);

        }
    }

    @Override
    public void drawSelf(Canvas canvas) {
        this.drawFront(canvas);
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
        paint.setColor(this.pianoKeyFrontColor);
        // The Paint comes from the caller, and its style and color are changed here on every draw.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawPath(frontPath, paint);
    }

}
