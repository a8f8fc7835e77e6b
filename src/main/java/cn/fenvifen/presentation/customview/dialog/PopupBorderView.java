/*
 * Draws a popup background: a rounded rectangle with a triangular pointer centred on its top edge,
 * both with a blurred shadow. Each setter stores its value, rebuilds the paints through initPaints
 * so the shadow radius follows shadowWidth, and requests a redraw. onDraw recomputes both paths
 * from the measured size on every pass. It then paints a shadow-free strip over the seam where the
 * pointer meets the body.
 */
package cn.fenvifen.presentation.customview.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.fenvifen.R;

public class PopupBorderView extends View {
    private final Context context;
    private int shadowWidth = 15;
    private int radius = 10;
    private int triangleWidth = 25;
    private int triangleHeight = 19;
    private int backgroundColor = 0xffffffff;
    private Paint shadowPaint;
    private Paint fillPaint;
    private Path roundRectPath;
    private Path trianglePath;
    
    
    
    public PopupBorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initPaints();
    }

    public PopupBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    public PopupBorderView(Context context) {
        super(context);
        this.context = context; 
        initPaints();
    }
    
    /**
     * shadowPaint fills with the background colour and carries the shadow. fillPaint has the same
     * colour without a shadow and covers the shadow where the pointer joins the body. The paints
     * and paths are recreated on every call.
     */
    private void initPaints(){
        shadowPaint = new Paint();
        fillPaint = new Paint();
        roundRectPath= new Path();
        trianglePath = new Path();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(backgroundColor);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setStrokeWidth(0);
        
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(backgroundColor);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(0);
        
        int shadowColor = getResources().getColor(R.color.toolbar_shadow_end_color);
        // Shadow layers on shapes need software rendering on many platform versions, hence the
        // software layer type.
        setLayerType (View.LAYER_TYPE_SOFTWARE , shadowPaint); 
        shadowPaint.setShadowLayer (shadowWidth , 0.0f , 0.0f , shadowColor); 	
    }

    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = this.getMeasuredHeight();
        int w = this.getMeasuredWidth();
        // Eight values, one x/y radius pair per corner, all equal to the radius field; this local
        // hides the field of the same name.
        float[] radius = new float[] {
                this.radius, this.radius, 
                this.radius, this.radius, 
                this.radius, this.radius, 
                this.radius, this.radius,
                };
        // The body is inset by shadowWidth on every side so the blur fits inside the view, and by
        // triangleHeight more at the top to leave room for the pointer.
        int left = 0 + shadowWidth;
        int top = 0 + shadowWidth + triangleHeight ;
        RectF r = new RectF(
                left, 
                top, 
                w - shadowWidth, 
                h - shadowWidth);
        roundRectPath.reset();
        roundRectPath.addRoundRect(r, radius, Path.Direction.CW);
        roundRectPath.setFillType(Path.FillType.WINDING);
        
        trianglePath.reset();
        // The pointer's base sits 5 px below the body's top edge so the two shapes overlap, and
        // its apex touches the top inset. With w 200, shadowWidth 15, triangleHeight 19 and
        // triangleWidth 25, the body top is 34, the base runs from (75, 39) to (125, 39) and the
        // apex is at (100, 15).
        trianglePath.moveTo(
                w / 2 - triangleWidth, 
                5 + shadowWidth + triangleHeight);
        trianglePath.lineTo(w / 2, shadowWidth);
        trianglePath.lineTo(w / 2 + triangleWidth, 5 + shadowWidth + triangleHeight);
        // Covers the shadow that the body's top edge would cast across the pointer's base; with
        // the values above it spans x 60 to 140 and y 34 to 54.
        RectF ovalRect = new RectF(
                w / 2 - triangleWidth - shadowWidth,
                top, // only fill the part of triangle
                w / 2 + triangleWidth + shadowWidth,
                top + 5 + shadowWidth);
        // The order matters: the shadowed shapes are drawn first, then the shadow-free strip on
        // top of them.
        canvas.drawPath(roundRectPath, shadowPaint);
        canvas.drawPath(trianglePath, shadowPaint);
        canvas.drawRect(ovalRect, fillPaint);
    }

    /**
     * @param radius the radius to set
     */
    public void setRadius(int radius) {
        this.radius = radius;
        initPaints();
        invalidate();        
    }

    /**
     * @param shadowWidth the shadowWidth to set
     */
    public void setShadowWidth(int shadowWidth) {
        // The paints must be rebuilt here because the shadow radius is fixed at the moment
        // initPaints runs.
        this.shadowWidth = shadowWidth;
        initPaints();
        invalidate();
    }

    /**
     * @param triangleWidth the triangleWidth to set
     */
    public void setTriangleWidth(int triangleWidth) {
        this.triangleWidth = triangleWidth;
        initPaints();
        invalidate();
    }

    /**
     * @param triangleHeight the triangleHeight to set
     */
    public void setTriangleHeight(int triangleHeight) {
        this.triangleHeight = triangleHeight;
        initPaints();
        invalidate();
    }

    /**
     * @param backgroundColor the backgroundColor to set
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;   
        initPaints();
        invalidate();
    }

    
    /**
     * @return the triangleWidth
     */
    public int getTriangleWidth() {
        return triangleWidth;
    }

    /**
     * @return the triangleHeight
     */
    public int getTriangleHeight() {
        return triangleHeight;
    }

    /**
     * @return the backgroundColor
     */
    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * @return the radius
     */
    public int getRadius() {
        return radius;
    }

    /**
     * @return the shadowWidth
     */
    public int getShadowWidth() {
        return shadowWidth;
    }

}
