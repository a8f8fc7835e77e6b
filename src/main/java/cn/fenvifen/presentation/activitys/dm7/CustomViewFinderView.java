/*
 * Draws a square scanner frame and prints a one-line status message centred beneath it. Both
 * constructors run initPaint, which loads the message from resources and sets up a white,
 * anti-aliased 13sp paint. onDraw lets the base class draw the frame first and then adds the text
 * on top.
 */
package cn.fenvifen.presentation.activitys.dm7;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;

import cn.fenvifen.R;

import me.dm7.barcodescanner.core.ViewFinderView;

public class CustomViewFinderView extends ViewFinderView {

    /**
     * The field is static, so every instance shares the text, and each construction overwrites it
     * with the resource string.
     */
    private static String statusText = "ZXing";
	public final Paint paint = new Paint();

    public CustomViewFinderView(Context context) {
        super(context);
        initPaint();
    }

    public CustomViewFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {		
		statusText = getResources().getString(R.string.msg_default_status);
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		float textPixelSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
				13, getResources().getDisplayMetrics());
		paint.setTextSize(textPixelSize);

        setSquareViewFinder(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawStatusText(canvas);
    }

    private void drawStatusText(Canvas canvas) {
        Rect framingRect = getFramingRect();
        int frameBottom = framingRect != null ? framingRect.bottom : 0;
        float textWidth = paint.measureText(statusText);
        
        float textStartY;
        if (framingRect != null) {
			textStartY = frameBottom + paint.getTextSize() + 30;
		} else {
			textStartY = 30;
		}
        // Example: on a canvas 1080 wide with text 200 wide, x = 440 - 10 = 430. With a frame
        // bottom of 800 and a text size of 39, the baseline sits at 800 + 39 + 30 = 869.
        float textStartX = (canvas.getWidth() - textWidth) / 2 - 10;
        canvas.drawText(statusText, textStartX, textStartY, paint);
    }
}
