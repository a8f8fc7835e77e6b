/*
 * A RelativeLayout that keeps a checked flag, reports it as the android state_checked drawable
 * state and copies it to every Checkable view below it. setChecked stores the flag and triggers a
 * drawable-state rebuild through onCreateDrawableState. It then walks the children recursively.
 * drawableStateChanged pushes the new state into the background drawable that setBackground keeps.
 */
package cn.fenvifen.presentation.customview.checkable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.RelativeLayout;

public class CheckableRelativeLayout extends RelativeLayout implements Checkable {
    /**
     * Merged into the drawable state while checked, so state_checked selectors on this layout
     * match.
     */
    private static final int[] checkedStateSet = {android.R.attr.state_checked};
    Drawable backgroundDrawable;
    private boolean checked;
    
    public CheckableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public void setChecked(boolean b) {
        
        // An unchanged value returns early, skipping the state refresh and the walk over the
        // children.
        if (checked == b) return;
        
        checked = b;
        refreshDrawableState();
        setChildrenChecked(this);
    }
    
    /**
     * Walks the tree depth first, so Checkable views in nested groups are reached. A child that is
     * both Checkable and a ViewGroup is set first and then searched.
     */
    private void setChildrenChecked(ViewGroup parent) {
        if (parent.getChildCount() > 0) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                
                View view = parent.getChildAt(i);
                
                if (view instanceof Checkable) {
                    ((Checkable) view).setChecked(isChecked());
                }
                
                if (view instanceof ViewGroup)
                    setChildrenChecked(((ViewGroup) view));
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
    
    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Reserves one extra slot in the array for merging state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, checkedStateSet);
        }
        return drawableState;
    }
    
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Only a stateful background stored by setBackground is updated, and it is invalidated
        // only when setState reports a change.
        final Drawable d = backgroundDrawable;
        if (d != null && d.isStateful()) {
            if (d.setState(getDrawableState())) {
                invalidateDrawable(d);
            }
        }
    }
    
    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
        backgroundDrawable = background;
    }
}
