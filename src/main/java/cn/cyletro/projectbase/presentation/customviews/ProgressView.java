/*
 * Draws a horizontal progress bar: a full-width band in secondaryColor, with the filled part in
 * primacyColor drawn over it. Both are progressWidth thick and centred vertically. Values come
 * from the ProgressView styleable when the view is inflated from XML, otherwise from the field
 * defaults. init then builds the two paints from those colours, so the colours cannot change after
 * construction.
 */
package cn.cyletro.projectbase.presentation.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.cyletro.projectbase.R;

public class ProgressView extends View {

    private Paint borderPaint;
    private Paint progressPaint;

    /**
     * Without attributes the thickness is 50 px; with attributes but no progressWidth, the
     * styleable default of 20 applies.
     */
    private float progressWidth = 50;
    private int max = 100 ;
    private int progress = 50 ;
    private int primacyColor = 0xff000000;
    private int secondaryColor = 0xffff0000;

    public ProgressView(Context context) {
        super(context);
        obtainStyledAttributes(context, null);
        init();
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        obtainStyledAttributes(context, attrs);
        init();
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainStyledAttributes(context, attrs);
        init();
    }

    private void obtainStyledAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressView, 0, 0);
            progressWidth = a.getDimension(R.styleable.ProgressView_progressWidth, 20);
            max = a.getInt(R.styleable.ProgressView_max, 100);
            progress = a.getInt(R.styleable.ProgressView_progress, 50);
            primacyColor = a.getColor(R.styleable.ProgressView_primacyColor, 0xff000000);
            secondaryColor = a.getColor(R.styleable.ProgressView_secondaryColor, 0xffff0000);
            a.recycle();
        }
    }

    private void init() {
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(0f);
        borderPaint.setColor(secondaryColor);
        borderPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(0f);
        progressPaint.setColor(primacyColor);
        progressPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = this.getWidth();
        float h = this.getHeight();
        // Centres the band, e.g. in a 100-tall view with width 20 it spans y 40 to 60.
        float y = (h - progressWidth) / 2;
        float progressEnd = y + progressWidth;

        float x = 0f;
        float x1 = x;
        float x2 = w - x;

        // The filled length is the width times progress/max in float, e.g. 200 wide at 50 of 100
        // ends at 100. Values are not clamped, so progress above max runs past the right edge, and
        // a max of 0 gives an infinite or NaN ratio.
        float x3 = x + (x2 - x1) * ((float) progress / max);

        RectF rect = new RectF(x1, y, x2, progressEnd);
        RectF progrssRect = new RectF(x, y, x3, progressEnd);

        // The band is drawn first so the filled part covers it.
        canvas.drawRect(rect, borderPaint);
        canvas.drawRect(progrssRect, progressPaint);
    }

    public float getProgressWidth() {
        return progressWidth;
    }

    /**
     * setProgressWidth and setMax do not call invalidate, so their new values show on the next draw.
     */
    public void setProgressWidth(float progressWidth) {
        this.progressWidth = progressWidth;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Only this setter requests a redraw.
        invalidate();
    }

}
