/*
 * Lays out two concentric rings of icons around a circle, one inner and one outer icon per value.
 * A "select all" button sits above the centre and a "finish" button below it, and tapping either
 * icon of a pair toggles its value. onDraw picks each image from selectedValues, records each
 * drawn top-left corner in innerPositions and outerPositions, and rebuilds both button rectangles.
 * onTouchEvent uses those records through indexAt, so hit tests reflect the last draw. Selection
 * changes go to ItemSelectionListener, and the finish button passes the selection list to
 * FinishedListener.
 */
package cn.fenvifen.presentation.customview.circleview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.fenvifen.R;
import cn.cyletro.projectbase.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class CirclePicker extends View {
    private Context                          context;
    private List<Object>                     values         = new ArrayList<Object>();
    /**
     * 选择的选项
     */
    private List<Object>                     selectedValues = new ArrayList<Object>();
    /**
     * Top-left corners of the inner icons by value index. The list is refilled on each draw and
     * read by indexAt; outerPositions does the same for the outer ring.
     */
    private List<ImagePosition>              outerPositions = new ArrayList<ImagePosition>();
    private List<ImagePosition>              innerPositions = new ArrayList<ImagePosition>();
    /**
     * Four resource arrays parallel to values, holding the inner and outer images for the normal
     * and selected states.
     */
    private int[]                            imagesNor      = null;
    private int[]                            imagesSel      = null;
    private int[]                            imagesOuterNor = null;
    private int[]                            imagesOuterSel = null;
    /**
     * Sizes of the most recently decoded bitmaps. indexAt uses them for every icon, so all icons
     * in a ring are hit-tested with one size.
     */
    private int innerImageWidth;
    private int innerImageHeight;
    private int outerImageWidth;
    private int outerImageHeight;
    /**
     * Computed once from the first inner bitmap and then kept across later draws.
     */
    private double bitmapDiagonal;
    private RectF selectAllBounds;
    private RectF finishBounds;

    private String                           selectAllText  = "全选";
    private String                           finishText     = "完成";
    private Paint                            paint          = null;
    private float                            textSize       = 15;

    private float                            defaultSize    = 200;
    private float                            buttonSpacing  = 20;

    private ItemSelectionListener            onItemSelectedListener;
    private FinishedListener onFinishedListener = null;
    private boolean                          enabled        = false;
    
    public CirclePicker(Context context) {
        super(context);
        init(context);
    }
    
    public CirclePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    public CirclePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    
    private void init(Context context) {
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        
        textSize = ScreenUtils.dip2px(this.context, textSize);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        int width = getWidth();
        int height = getHeight();
        
        // With a width of 400, r is 100. The circle has radius 100, inner icons are anchored at
        // 120, and outer icons at 140 plus the diagonal.
        int r = width / 4;
        double num = values == null ? 0 : values.size();
        // Angle 0 is at the top and angles grow clockwise in equal steps. With 6 values, each step
        // is 60 degrees.
        double step = 360D / num;
        float centerX = width / 2;
        float centerY = height / 2;
        
        paint.setStrokeWidth(1f);
        paint.setTextSize(textSize);
        paint.setStyle(Style.STROKE);
        
        int textColor = getResources().getColor(R.color.practice_staff_text_sel_color);
        
        paint.setColor(textColor);
        canvas.drawCircle(centerX, centerY, r, paint);
        
        // Cleared so the position lists stay index-aligned with values after each redraw.
        outerPositions.clear();
        innerPositions.clear();
        
        for (double d = 0; d < num; d++) {
            double x, y, X, Y;
            
            final double angle = d * step;
            
            final double theta = 2 * Math.PI * (angle / 360);
            x = centerX + (r + 20) * Math.sin(theta);
            y = centerY - (r + 20) * Math.cos(theta);
            
            final int index = (int) d;
            
            int resId = imagesNor[index];
            int outerResId = imagesOuterNor[index];
            
            Object obj = values.get(index);
            
            // A selected value switches both its inner and its outer image.
            if (selectedValues.contains(obj)) {
                resId = imagesSel[index];
                outerResId = imagesOuterSel[index];
            }
            
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            Bitmap outerBitmap= BitmapFactory.decodeResource(context.getResources(), outerResId);

            innerImageWidth = bitmap.getWidth();
            innerImageHeight = bitmap.getHeight();
            outerImageWidth = outerBitmap.getWidth();
            outerImageHeight = outerBitmap.getHeight();
            // A 30 by 40 inner bitmap gives a diagonal of 50. With r at 100, the outer anchor
            // radius is then 190.
            if (bitmapDiagonal == 0) {
                bitmapDiagonal = Math.sqrt(innerImageWidth*innerImageWidth + innerImageHeight*innerImageHeight);
            }
            // outer icons sit one inner-icon diagonal further out than the inner ring
            X = centerX + (bitmapDiagonal + (r + 40)) * Math.sin(theta);
            Y = centerY - ((r + 40) + bitmapDiagonal) * Math.cos(theta);
            // Offsets move each bitmap off its anchor so it lies outside the ring. From 0 to 90 it
            // moves up by its height, and is centred horizontally at 0. Strictly between 180 and
            // 270 it moves left by its width, and at exactly 180 it is centred horizontally. From
            // 270 on it moves both up and left. Strictly between 90 and 180 the anchor stays the
            // top-left corner.
            if (angle >= 0 && angle <= 90) {
                y = (float) (y - innerImageHeight);
                Y = (float) (Y - outerImageHeight);
                if (angle == 0) {
                    x = (float) (x - innerImageWidth / 2);
                    X = (float) (X - outerImageWidth / 2);
                }
            }
            if (angle > 180 && angle < 270) {
                x = (float) (x - innerImageWidth);
                X = (float) (X - outerImageWidth);
            }
            if (angle == 180) {
                x = (float) (x - innerImageWidth / 2D);
                X = (float) (X - outerImageWidth / 2D);
            }
            if (angle >= 270 && angle < 360) {
                y = (float) (y - innerImageHeight);
                x = (float) (x - innerImageWidth);
                Y = (float) (Y - outerImageHeight);
                X = (float) (X - outerImageWidth);
            }
            
            // The stored positions are the offset corners, matching where the bitmaps are drawn.
            ImagePosition innerPosition = new ImagePosition();
            
            innerPosition.setPosX((float) x);
            innerPosition.setPosY((float) y);
            innerPositions.add(innerPosition);
            
            canvas.drawBitmap(bitmap, (float) x, (float) y, paint);
            
            ImagePosition outPosition = new ImagePosition();
            outPosition.setPosX((float) X);
            outPosition.setPosY((float) Y);
            outerPositions.add(outPosition);
            
            canvas.drawBitmap(outerBitmap, (float) X, (float) Y, paint);
        }
        
        float rw = r;
        // Both buttons are r wide and r/3 tall. With r at 100 and the centre at y 300, select all
        // spans 257 to 290 and finish spans 310 to 343, leaving the buttonSpacing of 20 between
        // them.
        float rh = r / 3;
        float cr = context.getResources().getDimension(R.dimen.circle_picker_btn_radius);
        
        selectAllBounds = new RectF();
        
        selectAllBounds.left = centerX - rw / 2f;
        selectAllBounds.top = centerY - rh - buttonSpacing / 2f;
        selectAllBounds.right = selectAllBounds.left + rw;
        selectAllBounds.bottom = selectAllBounds.top + rh;
        
        paint.setColor(context.getResources().getColor(R.color.practice_staff_text_sel_color));
        paint.setStyle(Style.FILL_AND_STROKE);
        canvas.drawRoundRect(selectAllBounds, cr, cr, paint);
        
        // draw select all text
        paint.setColor(Color.WHITE);
        paint.setStyle(Style.FILL);
        FontMetricsInt metrics = paint.getFontMetricsInt();
        // Centres the text block vertically in the button: the top, plus half the spare height,
        // minus the font's top metric.
        float selectAllY = selectAllBounds.top + (selectAllBounds.bottom - selectAllBounds.top - metrics.bottom + metrics.top) / 2f - metrics.top;
        
        paint.setTextAlign(Align.CENTER);
        canvas.drawText(selectAllText, selectAllBounds.centerX(), selectAllY, paint);
        
        finishBounds = new RectF();
        finishBounds.left = selectAllBounds.left;
        finishBounds.top = centerY + buttonSpacing / 2f;
        finishBounds.right = finishBounds.left + rw;
        finishBounds.bottom = finishBounds.top + rh;
        
        paint.setColor(context.getResources().getColor(R.color.circle_picker_btn_bg_color));
        canvas.drawRoundRect(finishBounds, 10, 10, paint);
        
        paint.setColor(context.getResources().getColor(R.color.practice_staff_text_nor_color));
        paint.setStyle(Style.FILL);
        // Reuses the metrics read for the first button, since the text size has not changed.
        float finishY = finishBounds.top + (finishBounds.bottom - finishBounds.top - metrics.bottom + metrics.top) / 2f - metrics.top;
        
        paint.setTextAlign(Align.CENTER);
        
        canvas.drawText(finishText, finishBounds.centerX(), finishY, paint);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();
                
                // For each index the inner icon is tested before the outer one, and the first
                // match wins.
                int index = indexAt(x, y);
                
                if (index >= 0) {// 触摸到图标
                    // The cast means values must hold Integer objects for icon taps to work.
                    Integer res = (Integer) values.get(index);
                    if (selectedValues.contains(res)) {
                        if(onItemSelectedListener != null){
                            onItemSelectedListener.onItemDeselected(index);
                        }
                        // The listener hears the deselection even when the value stays. A tap
                        // keeps at least one value selected.
                        if (selectedValues.size() > 1) {
                            selectedValues.remove(res);
                        }
                    } else {
                        if(onItemSelectedListener != null){
                            onItemSelectedListener.onItemSelected(index);
                        }
                        selectedValues.add(res);
                    }
                    invalidate();
                    // Breaking here skips the finish check for icon taps.
                    break;
                } else if (selectAllBounds.contains(x, y)) {
                    // 触摸到文字
                    toggleAll();
                }
                // Runs for any tap that missed the icons, including one already handled as select
                // all. The two button rectangles are separated by buttonSpacing, so at most one of
                // them matches.
                if (finishBounds.contains(x, y)) {
                    if (onFinishedListener != null) {
                        // Passes the picker's own selection list, not a copy.
                        onFinishedListener.onFinished(selectedValues);
                    }
                }
                break;

            default:
                break;
        }


        return true;
    }
    
    public void setSelectedValue(List<Object> selectedValue) {
        
        selectedValues.clear();
        for (int i = 0, s = selectedValue.size(); i < s; i++) {
            selectedValues.add(selectedValue.get(i));
        }
        
        invalidate();
    }
    
    public void toggleAll() {
        // Equal sizes count as all selected. In that case entries are removed from the end down to
        // index 1, leaving only the first selected value, so [a, b, c] becomes [a]. Otherwise the
        // selection becomes every value, in the order of values.
        if (values.size() == selectedValues.size()) {
            for (int i = values.size() - 1; i > 0; i--) {
                selectedValues.remove(i);
            }
        } else {
            selectedValues.clear();
            for (int i = 0; i < values.size(); i++) {
                selectedValues.add(values.get(i));
            }
        }
        
        invalidate();
    }
    
    /**
     * Tests each index's inner rectangle and then its outer one, using the positions and image
     * sizes from the last draw. Returns -1 when nothing matches, which includes any call before
     * the first draw.
     */
    private int indexAt(float x, float y) {
        RectF bounds = new RectF();
        int i = 0;
        for (; i < innerPositions.size(); i++) {
            ImagePosition position = innerPositions.get(i);
            
            bounds.left = position.getPosX();
            bounds.top = position.getPosY();
            bounds.right = position.getPosX() + innerImageWidth;
            bounds.bottom = position.getPosY() + innerImageHeight;
            
            if (bounds.contains(x, y))
                return i;
            else {
                position = outerPositions.get(i);
                bounds.left = position.getPosX();
                bounds.top = position.getPosY();
                bounds.right = position.getPosX() + outerImageWidth;
                bounds.bottom = position.getPosY() + outerImageHeight;
                
                if (bounds.contains(x, y))
                    return i;
            }
        }
        return -1;
    }
    
    public List<Object> getValues() {
        return values;
    }
    
    /**
     * Copies the values in and redraws. onDraw indexes all four image arrays by value position, so
     * each needs at least as many entries as there are values.
     */
    public void setValues(List<Object> values) {
        this.values.clear();
        this.values.addAll(values);
        invalidate();
    }
    
    public int[] getImagesNor() {
        return imagesNor;
    }
    
    public void setImagesNor(int[] imagesNor) {
        this.imagesNor = imagesNor;
    }
    
    public int[] getImagesSel() {
        return imagesSel;
    }
    
    public void setImagesSel(int[] imagesSel) {
        this.imagesSel = imagesSel;
    }
    
    public int[] getImagesOuterNor() {
        return imagesOuterNor;
    }
    
    public void setImagesOuterNor(int[] imagesOuterNor) {
        this.imagesOuterNor = imagesOuterNor;
    }
    
    public int[] getImagesOuterSel() {
        return imagesOuterSel;
    }
    
    public void setImagesOuterSel(int[] imagesOuterSel) {
        this.imagesOuterSel = imagesOuterSel;
    }
    
    /**
     * Called from touch handling with the tapped value's index, before the selection list changes.
     */
    public interface ItemSelectionListener {
        void onItemSelected(int index);
        void onItemDeselected(int index);
    }
    
    public ItemSelectionListener getOnItemSelectedListener() {
        return onItemSelectedListener;
    }
    
    public void setOnItemSelectedListener(ItemSelectionListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * Receives the picker's own selection list when the finish button is tapped.
     */
    public interface FinishedListener {
        void onFinished(List<Object> items);
    }
    
    public FinishedListener getOnfinishedListener() {
        return onFinishedListener;
    }
    
    public void setOnfinishedListener(FinishedListener onfinishedListener) {
        this.onFinishedListener = onfinishedListener;
    }
    
}
