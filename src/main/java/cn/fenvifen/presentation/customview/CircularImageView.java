/*
 * Draws the current drawable's bitmap cut to a circle, with a solid ring and a blurred shadow
 * painted behind it. On each draw it re-reads the bitmap from the drawable, scales it to the
 * canvas size and uses it as the shader of a filled circle. A slightly larger circle is drawn
 * first with the border paint; it forms the ring and carries the shadow. When no exact size is
 * given, measurement makes the view as wide as the drawable plus the border and shadow on both
 * sides, and the height follows that width.
 */
package cn.fenvifen.presentation.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class CircularImageView extends ImageView {

    /**
     * This is the last bitmap taken from the drawable. It is not cleared when the drawable becomes
     * null, so the old image keeps being drawn.
     */
    private Bitmap bitmap;
    /** The paint used to draw the bitmap */
    private Paint bitmapPaint;
    /** The bitmap shader to make our bitmap */
    private BitmapShader shader;
    /** The paint used to draw the border */
    private Paint borderPaint;
    /**
     * This is the ring thickness, which is the difference between the radii of the two circles. At
     * the default of 0 both circles are the same size, so no ring shows.
     */
    private int borderWidth = 0;
    /**
     * The shadow blur radius. It is also subtracted from both radii and counted on each side
     * during measurement.
     */
    private int shadowWidth = 2;
    private int shadowColor = Color.GRAY;
    private int innerWidth, innerHeight;

    public CircularImageView(Context context) {
        super(context);
        initPaints();
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    /**
     * Both paints are created from scratch here. As a result every call resets the border colour
     * to white and the shadow colour to gray, which discards any earlier setBorderColor or
     * setShadowColor.
     */
    private void initPaints() {
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        borderPaint = new Paint();
        setBorderColor(Color.WHITE);
        borderPaint.setAntiAlias(true);
        // software layer so that the shadow layer is drawn
        setLayerType(View.LAYER_TYPE_SOFTWARE, borderPaint);
        shadowColor = Color.GRAY;
        borderPaint.setShadowLayer(shadowWidth, 0, 0, shadowColor);
    }

    /**
     * Because this reruns initPaints, any custom border or shadow colour is lost. Call
     * setBorderColor and setShadowColor after this setter, not before it.
     */
    public void setShadowWidth(int shadowWidth) {
        this.shadowWidth = shadowWidth;
        initPaints();
        invalidate();
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        // Only the shadow layer is rebuilt here, so the border paint keeps its current colour.
        borderPaint.setShadowLayer(shadowWidth, 0, 0, shadowColor);
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        this.invalidate();
    }

    public void setBorderColor(int borderColor) {
        if (borderPaint != null) {
            borderPaint.setColor(borderColor);
        }
        this.invalidate();
    }

    /**
     * Load the bitmap of the current drawable
     */
    private void updateBitmap() {
        // The drawable must be a BitmapDrawable, because any other drawable type makes this cast
        // throw a ClassCastException.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) getDrawable();
        if (bitmapDrawable != null) {
            bitmap = bitmapDrawable.getBitmap();
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        updateBitmap();
        if (bitmap != null) {
            // The bitmap is scaled to the full canvas on every frame, so the image is stretched to
            // fill the view without keeping its aspect ratio. CLAMP repeats the edge pixels, but
            // the circle lies inside the canvas and never reaches them.
            shader = new BitmapShader(Bitmap.createScaledBitmap(bitmap, canvas.getWidth(), canvas.getHeight(), false),
                    Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            bitmapPaint.setShader(shader);
            // Both centre coordinates come from the width, so in a view taller than it is wide the
            // circle sits at the top. For example, with width 100, shadowWidth 2 and borderWidth
            // 4, the centre is (50, 50), the ring radius is 46 and the image radius is 42, which
            // leaves a 4-pixel ring.
            int cx = getMeasuredWidth() / 2;
            int cy = cx;
            // The ring is drawn first so that the image circle covers its middle. Subtracting the
            // shadow width plus 2 keeps the blur inside the view bounds.
            canvas.drawCircle(cx, cy, cx - shadowWidth - 2, borderPaint);
            canvas.drawCircle(cx, cy, cx - shadowWidth - borderWidth - 2, bitmapPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int smallerW = measureWidth(widthMeasureSpec);
        int smallerH = measureHeight(heightMeasureSpec, widthMeasureSpec);

        innerWidth = smallerW - (borderWidth * 2 + shadowWidth * 2);
        innerHeight = smallerH - (borderWidth * 2 + shadowWidth * 2);

        setMeasuredDimension(smallerW, smallerH);
    }

    private int measureWidth(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // Without an exact size, this uses the drawable's width plus the border and shadow
            // on both sides, kept within the limit when one is given.
            result = (getDrawable() != null ? Math.max(getDrawable().getIntrinsicWidth(), 0) : 0)
                    + borderWidth * 2 + shadowWidth * 2;
            if (specMode == MeasureSpec.AT_MOST) {
                // For example, a drawable 80 wide with border 4 and shadow 2 gives 92. Under an
                // AT_MOST limit of 90, the result becomes 90.
                result = Math.min(result, specSize);
            }
        }

        return result;
    }

    private int measureHeight(int measureSpecHeight, int measureSpecWidth) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpecHeight);
        int specSize = MeasureSpec.getSize(measureSpecHeight);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // Without an exact size, the height follows the width, as the circle is sized to it.
            result = measureWidth(measureSpecWidth);
        }
        // The 2 is added in every mode, including EXACTLY, so the measured height is always 2
        // pixels more than the spec or the width. For example, an unconstrained width of 92 gives
        // a height of 94.
        result += 2;
        return result;
    }

}
