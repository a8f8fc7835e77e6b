/*
 * A clickable circular colour swatch that fills a disc with its colour. While unchecked the disc
 * is drawn at half saturation; while checked it is drawn at full saturation with a surrounding
 * ring. Clicking an unchecked circle checks it and reports the change as user-made, while
 * setChecked changes state in code and reports it as not user-made. Both paths go through
 * updateChecked, which notifies the single registered OnCircleChangedListener and then redraws. A
 * click on a circle that is already checked does nothing.
 */
package cn.fenvifen.presentation.customview.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ColorCircle extends View implements View.OnClickListener{ 
    /**
     * Ring stroke thickness and the space between the ring and the inner disc, in pixels; onDraw
     * subtracts both from the half height to size the two circles.
     */
    private float strokeWidth = 7; 
    private float gap = 5;
    private int ringColor = 0xff0000ff;
    private int color = 0xffff0000; 
    
    private Paint ringPaint = null; 
    private Paint fillPaint = null; 

    private boolean checked = false;
    
    private OnCircleChangedListener onCircleChangedListener = null;
    public ColorCircle(Context context) { 
        super(context); 
        initPaints();
    } 

    public ColorCircle(Context context, AttributeSet attrs) { 
        super(context, attrs); 
        initPaints();
    } 

    public ColorCircle(Context context, AttributeSet attrs, int defStyle) { 
        super(context, attrs, defStyle); 
        initPaints();
    } 
    
    /**
     * Applies the current strokeWidth, ringColor and color to the two paints. setColor and
     * setRingColor call it again so that new values reach the paints before the next draw.
     */
    private void initPaints(){
        if (ringPaint == null) {
            ringPaint = new Paint();
        }
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(strokeWidth); 
        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.STROKE); 
        
        if (fillPaint == null) {
            fillPaint = new Paint();
        }        
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeWidth(0); 
        fillPaint.setColor(color);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE); 
        
        setOnClickListener(this);
    }
    
    @Override 
    protected void onDraw(Canvas canvas) { 
        int width = getWidth(); 
        int height = getHeight(); 
        
        // Both radii come only from the half height, so a wide view still draws circles sized to
        // its height. For a 60 px tall view, cy is 30 and the ring radius is 30 - 3.5 = 26.5,
        // which keeps the 7 px centred stroke inside the view; the fill radius is 30 - 7 - 5 = 18.
        float cx = width/2; 
        float cy = height/2; 
        float fillRadius = cy - strokeWidth - gap;
        float ringRadius = cy  - strokeWidth/2;
        
        // Only a checked circle gets the ring, and the disc colour is reset on each draw because
        // the same paint serves both states.
        if (checked) {
            fillPaint.setColor(color);
            canvas.drawCircle(cx, cy, ringRadius, ringPaint); 
        } else {
            fillPaint.setColor(dimColor(color));
        }
        
        
        canvas.drawCircle(cx, cy, fillRadius, fillPaint);         
    } 
    
    /**
     * The listener is called before invalidate, and it is called even when the new state equals
     * the old one; setChecked filters out that case before calling here.
     */
    private void updateChecked(boolean checked, boolean updatedByUser) {
        this.checked = checked;                    
        if (onCircleChangedListener != null) {
            onCircleChangedListener.onCircleChanged(ColorCircle.this, checked, updatedByUser);
        }
        invalidate();
    }
    
    public void setChecked(boolean checked){
        if (checked != this.checked) {
            updateChecked(checked, false);
        }

    }
    
    public int getColor(){
        return this.color;
    }
    
    public void setColor(int color){
        this.color = color;
        initPaints();
        invalidate();

    }
    
    public static interface  OnCircleChangedListener {
        public void onCircleChanged(ColorCircle circle, boolean checked, boolean updatedByUser); 
    }

    /**
     * Only the change from unchecked to checked is handled here, so a click always reports checked
     * as true with updatedByUser set.
     */
    @Override
    public void onClick(View v) {
        if (checked) {
            return;
        }
        checked = !checked;
        
        updateChecked(checked, true);
        
    }

    
    
    public OnCircleChangedListener getOnCircleChangedListener() {
        return onCircleChangedListener;
    }

    public void setOnCircleChangedListener(
            OnCircleChangedListener onCircleChangedListener) {
        this.onCircleChangedListener = onCircleChangedListener;
    }

    /**
     * @return the ringColor
     */
    public int getRingColor() {
        return ringColor;
    }

    /**
     * @param ringColor the ringColor to set
     */
    public void setRingColor(int ringColor) {
        this.ringColor = ringColor;
        initPaints();
        invalidate();
    }

    /**
     * Halves the HSV saturation while keeping hue and value, so a saturation of 1.0 becomes 0.5
     * and gives a paler shade. The result is opaque, because HSVToColor without an alpha argument
     * ignores the input alpha.
     */
    private static int dimColor(int color){
        float hsv[]=new float[3];
        Color.colorToHSV(color, hsv);
        hsv[1] /= 2;
        return Color.HSVToColor(hsv);
    }
    
}
