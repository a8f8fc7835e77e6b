package com.cyvotro;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that shows the score page of SheetMusic and reports its scrolling to a listener.
 */
public class cbWebView extends WebView {

	/** Told of every scroll of the page. */
	public interface ScrollInterface {
		void onSChanged(int l, int t, int oldl, int oldt);
	}

	private ScrollInterface scrollInterface;
	private SheetMusic sheetMusic;

	public cbWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSheetMusic(SheetMusic sheetMusic) {
		this.sheetMusic = sheetMusic;
	}

	public void setOnCustomScroolChangeListener(ScrollInterface scrollInterface) {
		this.scrollInterface = scrollInterface;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollInterface != null) {
			scrollInterface.onSChanged(l, t, oldl, oldt);
		}
	}
}
