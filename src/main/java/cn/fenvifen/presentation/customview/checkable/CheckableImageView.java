/*
 * An ImageView that swaps its image resource to show a checked or unchecked state through the
 * Checkable interface. Both resource ids come from XML attributes at construction, and
 * setCheckedRes can replace the checked one later. setChecked picks which image is shown, and
 * toggle and isChecked work through the same checked flag.
 */
package cn.fenvifen.presentation.customview.checkable;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.res.TypedArrayUtils;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

import cn.fenvifen.R;

public class CheckableImageView extends ImageView implements Checkable {
    
    private boolean   checked;
    /**
     * -1 means no resource, and the view then shows no image for that state.
     */
    private int uncheckedResId = -1;
    private int checkedResId   = -1;
    
    public CheckableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.CheckableImageView);
        
        // Reads styleable index 1 for the unchecked image and index 0 for the checked one, with -1
        // when the attribute is absent.
        uncheckedResId = TypedArrayUtils.getResourceId(arr, 1, 1, -1);
        checkedResId = TypedArrayUtils.getResourceId(arr, 0, 0, -1);
        
        arr.recycle();
        
        if (uncheckedResId != -1) {
            setImageResource(uncheckedResId);
        }
    }
    
    /**
     * Only stores the id; the image changes the next time the view becomes checked, because
     * setChecked returns early when the state does not change.
     */
    public void setCheckedRes(int res) {
        checkedResId = res;
    }
    
    @Override
    public void setChecked(boolean b) {
        // An unchanged state returns at once, so repeated calls do not reload the image.
        if (checked == b) return;
        checked = b;
        
        if (checked) {
            if (checkedResId != -1) {
                setImageResource(checkedResId);
            } else {
                setImageBitmap(null);
            }
        } else {
            if (uncheckedResId != -1) {
                setImageResource(uncheckedResId);
            } else {
                setImageBitmap(null);
            }
        }
    }
    
    @Override
    public boolean isChecked() {
        return checked;
    }
    
    @Override
    public void toggle() {
        setChecked(!checked);

    }
}
