package com.cyvotro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The 88-key keyboard (A0 to C8, 52 white keys) under the score. While a song plays, the keys
 * of the notes sounding at the current pulse are shaded: the left hand's track in shade2Color,
 * the other tracks in shade1Color. Silenced tracks are not shown.
 */
public class Piano extends View {
	/** Width of one white key in pixels; the waterfall lines its blocks up with it. */
	public static int WhiteKeyWidth = 20;

	private static final boolean[] BLACK = {false, true, false, true, false, false, true, false, true, false, true, false};
	private final Paint paint = new Paint();
	private MidiFile midifile;
	private MidiOptions options;
	private int shade1Color = Color.rgb(210, 205, 220);
	private int shade2Color = Color.rgb(150, 200, 220);
	/** Colour per note number of the keys shaded now, 0 for none. */
	private final int[] shaded = new int[128];
	private Bitmap keyboard;

	public Piano(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void SetMidiFile(MidiFile midifile, MidiOptions options, MidiPlayer player, SheetMusic sheet) {
		this.midifile = midifile;
		this.options = options;
	}

	public void SetShadeColors(int c1, int c2) {
		shade1Color = c1;
		shade2Color = c2;
	}

	/** Clears the shading, as at the start of a song. */
	public void initData() {
		java.util.Arrays.fill(shaded, 0);
		invalidate();
	}

	/**
	 * Shades the keys of the notes sounding at currentPulseTime; a negative time clears them all.
	 */
	public void ShadeNotes(int currentPulseTime, int prevPulseTime) {
		java.util.Arrays.fill(shaded, 0);
		if (currentPulseTime >= 0 && midifile != null) {
			int left = midifile.lowestTrack();
			for (int t = 0; t < midifile.notes.size(); t++) {
				if (options != null && t < options.mute.length && options.mute[t]) continue;
				for (MidiFile.Note note : midifile.notes.get(t)) {
					if (note.start <= currentPulseTime && currentPulseTime < note.start + note.duration) {
						shaded[note.number] = t == left ? shade2Color : shade1Color;
					}
				}
			}
		}
		invalidate();
	}

	public void destroyBitmap() {
		if (keyboard != null) {
			keyboard.recycle();
			keyboard = null;
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		WhiteKeyWidth = Math.max(1, w / 52);
		destroyBitmap();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = WhiteKeyWidth, h = getHeight();
		if (keyboard == null && w > 0 && h > 0) {
			keyboard = Bitmap.createBitmap(w * 52, h, Bitmap.Config.ARGB_8888);
			Canvas keys = new Canvas(keyboard);
			keys.drawColor(Color.WHITE);
			paint.setColor(Color.BLACK);
			for (int k = 0; k <= 52; k++) keys.drawLine(k * w, 0, k * w, h, paint);
			for (int n = 21; n <= 108; n++) {
				if (BLACK[n % 12]) keys.drawRect(blackLeft(n), 0, blackLeft(n) + w * 0.6f, h * 0.6f, paint);
			}
		}
		if (keyboard != null) canvas.drawBitmap(keyboard, 0, 0, null);
		for (int n = 21; n <= 108; n++) {
			if (shaded[n] == 0) continue;
			paint.setColor(shaded[n]);
			if (BLACK[n % 12]) {
				canvas.drawRect(blackLeft(n), 0, blackLeft(n) + w * 0.6f, h * 0.6f, paint);
			} else {
				canvas.drawRect(whiteIndex(n) * w + 1, h * 0.6f, (whiteIndex(n) + 1) * w, h, paint);
			}
		}
	}

	private static int whiteIndex(int n) {
		int whites = 0;
		for (int i = 21; i < n; i++) if (!BLACK[i % 12]) whites++;
		return whites;
	}

	private float blackLeft(int n) {
		return whiteIndex(n) * WhiteKeyWidth - WhiteKeyWidth * 0.3f;
	}
}
