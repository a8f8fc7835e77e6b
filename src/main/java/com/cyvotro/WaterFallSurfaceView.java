package com.cyvotro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;

/**
 * Waterfall of the exercise mode: note blocks falling onto the piano keyboard below it. Blocks
 * are drawn on a dark background; black-key blocks get a gray inset like in the learn-mode view.
 */
public class WaterFallSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

	private final Paint paint = new Paint();
	private boolean surfaceReady;
	private ArrayList<WaterfallInfo> shutters = new ArrayList<WaterfallInfo>();

	/** Draws on the thread that made the view, so setShutters may be called from anywhere. */
	private final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			drawShutters();
		}
	};

	public WaterFallSurfaceView(Context context) {
		super(context);
		getHolder().addCallback(this);
	}

	public void setShutters(ArrayList<WaterfallInfo> shuttersnew) {
		shutters = shuttersnew;
		handler.sendEmptyMessage(0);
	}

	private void drawShutters() {
		if (!surfaceReady) return;
		Canvas canvas = getHolder().lockCanvas();
		if (canvas == null) return;
		canvas.drawColor(Color.rgb(30, 30, 30));
		paint.setStyle(Paint.Style.FILL);
		for (WaterfallInfo info : shutters) {
			paint.setColor(info.color);
			canvas.drawRect(info.pos, paint);
			if (info.blackkey) {
				paint.setColor(Color.GRAY);
				canvas.drawRect(info.pos.left + 3, info.pos.top + 3, info.pos.right - 3, info.pos.bottom - 3, paint);
			}
		}
		getHolder().unlockCanvasAndPost(canvas);
	}

	public void surfaceCreated(SurfaceHolder holder) {
		surfaceReady = true;
		drawShutters();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		drawShutters();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceReady = false;
	}
}
