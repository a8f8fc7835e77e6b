/*
 * Draws a music staff and a set of coloured rectangles into an offscreen RGB_565 bitmap, then
 * copies that bitmap onto the surface. setShutters swaps in a new rectangle list and posts a
 * message to handler, whose handleMessage calls draw, which locks the surface canvas and runs
 * onDraw. The surface callbacks toggle surfaceReady and allocate the buffer, and onMeasure
 * reallocates it when the size changes. Nothing is painted unless surfaceReady is true and the
 * buffer exists.
 */
package com.cyvotro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class WaterFallSurfaceViewVideo extends SurfaceView implements SurfaceHolder.Callback {

	private static final String TAG = "WaterFallSurfaceView";

	/**
	 * Vertical spacing of the staff lines in pixels; set to 8 on screens at most 1000 pixels tall
	 * in the one-argument constructor, and replaced by height/15 in onMeasure.
	 */
	int STEP = 16;
	/**
	 * The upper five staff lines are shifted up by an extra STEP*(DISTANCE-1) pixels, leaving a
	 * gap between the two groups of five.
	 */
	int DISTANCE = 2;

	int KEY_WIDTH;

	private Bitmap bufferBitmap;
	private Canvas bufferCanvas;
	private boolean surfaceReady;

	ArrayList<WaterfallInfo> shutters = new ArrayList<WaterfallInfo>();

	/**
	 * Any message triggers a full redraw; setShutters sends one so the repaint runs from the
	 * message queue instead of inside the caller.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			draw();
		};
	};

	private Paint paint = new Paint();
	int width;
	int height;

	Bitmap bitmaptrebleBitmap;
	Bitmap bitmapbassBitmap;

	public WaterFallSurfaceViewVideo(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setAntiAlias(false);
		paint.setTextSize(9);
		
		SurfaceHolder localSurfaceHolder = getHolder();
		localSurfaceHolder.addCallback(this);

		if(bitmaptrebleBitmap == null)
		bitmaptrebleBitmap = decodeResource("/res/drawable/note_treble.png");
		if(bitmapbassBitmap == null)
		bitmapbassBitmap = decodeResource("/res/drawable/note_bass.png");

	}
	
	public WaterFallSurfaceViewVideo(Context context) {
		super(context);
		paint.setAntiAlias(false);
		paint.setTextSize(9);

		SurfaceHolder localSurfaceHolder = getHolder();
		localSurfaceHolder.addCallback(this);

		if(bitmaptrebleBitmap == null)
			bitmaptrebleBitmap = decodeResource("/res/drawable/note_treble.png");
		if(bitmapbassBitmap == null)
			bitmapbassBitmap = decodeResource("/res/drawable/note_bass.png");

		DisplayMetrics mDisplayMetrics = new DisplayMetrics();  
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(mDisplayMetrics); 
		int screenWidth = mDisplayMetrics.widthPixels;
		if (mDisplayMetrics.heightPixels<=1000) {
			STEP = 8;
		}
	}

	/**
	 * Loads a bitmap from the classpath; the stream is closed in finally even if decoding throws,
	 * and a close failure is ignored.
	 */
	private Bitmap decodeResource(String path) {
		InputStream in = getClass().getResourceAsStream(path);
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	@SuppressLint("WrongCall")
	void draw() {
		if (surfaceReady) {
			SurfaceHolder holder = getHolder();
			// lockCanvas may return null when the surface is not available, and each successful
			// lock must be matched by unlockCanvasAndPost.
			Canvas canvas = holder.lockCanvas(); // 互斥 effect.
			if (canvas != null) {
				onDraw(canvas);
				holder.unlockCanvasAndPost(canvas);
			}
		}
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthnew = View.MeasureSpec.getSize(widthMeasureSpec);

		height =  View.MeasureSpec.getSize(heightMeasureSpec);
		// For a 900-pixel height, STEP becomes 60.
		STEP= height/15 ;
		// The buffer is rebuilt when the width or the height changes.
		if (width != widthnew || (bufferBitmap != null && bufferBitmap.getHeight() != height)) {
			width = widthnew;
			KEY_WIDTH = width / 54;
			setMeasuredDimension(width, height);
			bufferBitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.RGB_565);
			bufferCanvas = new Canvas(bufferBitmap);
		}
	}

	protected void onSizeChanged(int newwidth, int newheight, int oldwidth, int oldheight) 
	{
		super.onSizeChanged(newwidth, newheight, oldwidth, oldheight); 
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!surfaceReady)
			return;

		if (null == bufferBitmap)
			return;

		// With height 900 and STEP 60, the lowest staff line sits at 900 - 180 = 720.
		float bottom_line_y = height - STEP * 3;

		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);
		bufferCanvas.drawRect(0, 0, width, height, paint);
		paint.setColor(Color.LTGRAY);

		paint.setColor(Color.BLACK);
		for (int i = 0; i < 10; i++) 
		{
			float y = bottom_line_y - (STEP * i);
			if (i > 4) 
			{
				y = y - (STEP * (DISTANCE - 1));
			}
			// horizontal line
			bufferCanvas.drawLine(0, y, width, y, paint);
		}

		 if (shutters.size() > 0)
		 {
			 boolean drawed[] = new boolean[40];   
			 for (int i=39; i>=0; i--) //if draw,mark off 
			 {   					 
				 drawed[i]=false;
			 }   
			 for (WaterfallInfo dict : shutters) 
			 {				
					Rect pos = dict.pos;
					int color = dict.color;
					boolean blackkey = dict.blackkey;
					paint.setColor(color);
					paint.setStyle(Paint.Style.FILL);
					bufferCanvas.drawRect(pos, paint);

					paint.setStyle(Paint.Style.STROKE);
		
					 // Black keys get a gray rectangle inset 3 pixels on each side over their
					 // colour fill.
					 if (blackkey) 
					 {
						 paint.setStyle(Paint.Style.FILL);
						 paint.setColor(Color.GRAY);
						 Rect rectnew = new Rect();
						 rectnew.left = pos.left + 3;
						 rectnew.top = pos.top + 3;
						 rectnew.right = pos.right - 3;
						 rectnew.bottom = pos.bottom - 3;
						 bufferCanvas.drawRect(rectnew, paint);
						 paint.setStyle(Paint.Style.STROKE);
					 }				
			 }
		 }
		// Everything is drawn into bufferBitmap first, so the surface receives one finished frame.
		canvas.drawBitmap(bufferBitmap, 0, 0, paint);
	}

	public void surfaceCreated(SurfaceHolder holder) {
		surfaceReady = true;
		// The buffer is rebuilt here from the width and height last stored by onMeasure.
		KEY_WIDTH = width / 52;
		setMeasuredDimension(width, height);
		bufferBitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.RGB_565);
		bufferCanvas = new Canvas(bufferBitmap);
		draw();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		draw();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// From now on draw and onDraw return without painting until the surface is created again.
		surfaceReady = false;
	}

	public void setShutters(ArrayList<WaterfallInfo> shuttersnew) {
		
		// The previous list is emptied in place, so a caller still holding it sees it cleared; the
		// new list is kept by reference, not copied.
		if(shutters != null)
		{
			shutters.clear();
			shutters = null;
		}
		
		shutters = new ArrayList<WaterfallInfo>();
		shutters = shuttersnew;

		handler.sendEmptyMessage(0);
	}
}
