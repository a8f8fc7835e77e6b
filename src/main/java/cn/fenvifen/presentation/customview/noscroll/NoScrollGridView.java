/*
 * A GridView that measures its height to fit all of its rows instead of being limited by its
 * parent.
 */
package cn.fenvifen.presentation.customview.noscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView{

	public NoScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public NoScrollGridView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure( int widthMeasureSpec,
			int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec's size bits; with
		// AT_MOST, the grid reports its full content height.
		int mExpandSpec = MeasureSpec.makeMeasureSpec( 
		  			Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST); 
		super.onMeasure( widthMeasureSpec, mExpandSpec); 
	}

}
