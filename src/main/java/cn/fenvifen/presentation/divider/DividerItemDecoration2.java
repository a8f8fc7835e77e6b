/*
 * Draws solid-colour dividers of a fixed pixel size between RecyclerView items laid out in one
 * direction. getItemOffsets reserves size pixels after each item: on the right for horizontal
 * lists, or below for vertical ones. onDraw then paints the divider drawable just past every
 * attached child, including the last one. The orientation must be one of the two
 * LinearLayoutManager constants, or construction throws.
 */
package cn.fenvifen.presentation.divider;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {
	
	int size;																		// 分割线尺寸
	private Drawable divider;														// 分割线背景，颜色
	private int orientation;
	
	public DividerItemDecoration2(int size, int color, int orientation) {
	
		this.size = size;
		divider = new ColorDrawable(color);
		setOrientation(orientation);
	}
	
	public void setOrientation(int orientation) {
	
		if(orientation != LinearLayoutManager.HORIZONTAL &&
		   orientation != LinearLayoutManager.VERTICAL) {
			
			throw new IllegalArgumentException("invalid orientation");
		}
		this.orientation = orientation;
	}
	
	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		
		if (orientation == LinearLayoutManager.HORIZONTAL) {
			
			drawHorizontal(c, parent,state);
			
		} else {
			
			drawVertical(c, parent,state);
		}
	}

	public void drawVertical(Canvas c, RecyclerView parent,RecyclerView.State state) {
		
		int left = parent.getPaddingLeft();
		int right = parent.getWidth() - parent.getPaddingRight();
		int childCount = parent.getChildCount();
		
		
		for (int i = 0; i < childCount; i++) {
			
			View child = parent.getChildAt(i);
			
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			
			// The divider starts just past the child's bottom margin and spans the padded width of
			// the list: with bottom 100, margin 4 and size 2 it covers y 104 to 106.
			int top = child.getBottom() + params.bottomMargin;
			int bottom = top + size;
			
			
			divider.setBounds(left, top, right, bottom);
			divider.draw(c);
		}
	}

	public void drawHorizontal(Canvas c, RecyclerView parent,RecyclerView.State state) {
		
		int top = parent.getPaddingTop();
		int bottom = parent.getHeight() - parent.getPaddingBottom();
		int childCount = parent.getChildCount();
		
		for (int i = 0; i < childCount; i++) {
			
			View child = parent.getChildAt(i);
			
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			
			// Mirrors drawVertical: the strip starts after the right margin and runs the padded
			// height.
			int left = child.getRight() + params.rightMargin;
			int right = left + size;
			
			divider.setBounds(left, top, right, bottom);
			divider.draw(c);
		}
	}
	
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent,RecyclerView.State state) {
		
		if (orientation == LinearLayoutManager.HORIZONTAL) {
			
			// Only one edge gets space, sized to match the divider that onDraw paints.
			outRect.set(0, 0, size, 0);
			
		} else {
			
			outRect.set(0, 0, 0, size);
		}
	}
}
