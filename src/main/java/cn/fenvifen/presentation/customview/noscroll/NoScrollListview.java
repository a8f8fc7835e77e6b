/*
 * A ListView that measures its height to hold every item instead of keeping to its parent's height
 * limit.
 */
package cn.fenvifen.presentation.customview.noscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListview extends ListView{

	public NoScrollListview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int w, int h){
		// Replaces only the height spec, using a very large AT_MOST bound so the list reports its
		// whole content height; the width keeps the parent's spec.
		int mExpandSpec = MeasureSpec.makeMeasureSpec( 
	  			Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST); 
		super.onMeasure( w, mExpandSpec );
	}
}
