/*
 * Holds one rectangle to draw, its fill colour and black-key flag.
 */
package com.cyvotro;

import android.graphics.Rect;

class WaterfallInfo {
	Rect pos;
	int color;
	boolean blackkey;
	int type;
	int line;
	int staff;
	int width;

}
