/*
 * A horizontal row of equally wide ColorCircle swatches that acts as a single-choice group.
 * setColors rebuilds the row from an array and preselects one index without firing any callback.
 * When the user clicks a circle, onCircleChanged gives the OnColorChangeListener the previous and
 * new circles. It then unchecks every other circle and records the clicked one as selected. All
 * circles take their ring colour from the first attribute of the ColorPicker styleable.
 */
package cn.fenvifen.presentation.customview.colorpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import cn.fenvifen.R;

import java.util.ArrayList;
import java.util.List;

public class ColorPicker  extends LinearLayout implements ColorCircle.OnCircleChangedListener  {
    private Context context;
    
    private int selectedIndex = 0;
    private List<ColorCircle> circles = new ArrayList<ColorCircle>();
    private int[] colors;
    
    private OnColorChangeListener onColorChangeListener = null;
    ColorCircle selectedCircle = null;
    private int ringColor;
    
    public ColorPicker(Context context){ 
        super(context); 
        // Reading attributes
        readAttributes(context, null);
        // Initialize the view
        initView(context);
    } 

    public ColorPicker(Context context, AttributeSet attrs){ 
        super(context, attrs); 
        // Reading attributes
        readAttributes(context, attrs);
        // Initialize the view
        initView(context);
    } 

    public ColorPicker(Context context, AttributeSet attrs, int defStyle){ 
        super(context, attrs, defStyle); 
        // Reading attributes
        readAttributes(context, attrs);
        // Initialize the view
        initView(context);
    } 
    
    /**
     * Reads index 0 of the styleable as the ring colour and falls back to 0xff000000 when the
     * attribute is absent. Without an AttributeSet, ringColor keeps its field default of 0. The
     * TypedArray must be recycled after use.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        // Reading attributes
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColorPicker, 0, 0);
            
            ringColor = a.getColor(0,0xff000000);
            // Finaly recycle declared array
            a.recycle();
        }        

    }

    private void initView(Context context) {
        this.context = context;
        
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }
    @Override protected void onFinishInflate() { 
        super.onFinishInflate();
    } 
    
    /**
     * Clears the previous circles and selection before rebuilding, so calling it again replaces
     * the whole row. A null array leaves the picker empty. An index outside 0..length-1 leaves no
     * circle checked and selectedCircle null.
     */
    public void setColors(int[] colors, int selectedIndex) {
        this.selectedIndex = selectedIndex;
        this.selectedCircle = null;
        this.removeAllViews();
        this.circles.clear();
        this.colors = colors;
        
        if (this.colors != null) {
            // The weight sum equals the count, and each circle gets width 0 with weight 1, so the
            // circles split the width equally; four colours each take a quarter.
            this.setWeightSum(colors.length);
            for(int i=0 ; i< colors.length; ++i){                
                ColorCircle circle = new ColorCircle(context);
                LayoutParams lp = new LayoutParams(
                        0,  //width
                        LayoutParams.MATCH_PARENT  //height                    
                );
                
                circle.setLayoutParams(lp);

                if (i == selectedIndex) {
                    selectedCircle = circle;
                    // The circle is checked before its listener is attached further down, so the
                    // preselection never reaches onCircleChanged or the OnColorChangeListener.
                    circle.setChecked(true);
                }
                circle.setColor(colors[i]);
                
                circle.setRingColor(ringColor);
                
                lp.weight = 1;
                
                circle.setOnCircleChangedListener(this);
                
                circles.add(circle);
                
                addView(circle);
                
            }
        }
        
    }
    
    @Override
    public void onCircleChanged(ColorCircle circle, boolean checked,
            boolean updatedByUser) {
        // Changes made in code are ignored here. That includes the setChecked(false) calls made in
        // the loop below, which call back into this method with updatedByUser false.
        if (updatedByUser) {
            if (checked && onColorChangeListener != null) {
                // Runs before selectedCircle is updated, so the listener receives the previously
                // selected circle as the old one, which may be null.
                onColorChangeListener.onColorChanged(selectedCircle, circle);
            }
            // Keeps at most one circle checked: every other circle is unchecked, and setChecked
            // skips the circles that are already unchecked.
            for (ColorCircle i : circles) {
                if (circle != i) {
                    i.setChecked(false);
                } else {                    
                    selectedCircle = circle;
                }
            }
        }
    }
    
    public static interface  OnColorChangeListener {
        /**
         * 
         * @param oldCircle null if no circle was selected before.
         */
        public void onColorChanged(ColorCircle oldCircle, ColorCircle newCircle); 
        
    }

    

    /**
     * @return the onColorChangeListener
     */
    public OnColorChangeListener getOnColorChangeListener() {
        return onColorChangeListener;
    }

    /**
     * @param onColorChangeListener the onColorChangeListener to set
     */
    public void setOnColorChangeListener(OnColorChangeListener onColorChangeListener) {
        this.onColorChangeListener = onColorChangeListener;
    } 
}
