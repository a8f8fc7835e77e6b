package cn.cyletro.projectbase.presentation.customviews.staffview;

import android.graphics.Bitmap;
import android.graphics.Paint;

import java.util.HashMap;
import java.util.List;

/**
 * The layout of a drawn staff that NotePainter places notes on: line spacing, the five lines of
 * each clef, the x where the key signature ends, the accidental and note icons, and the key
 * signature (staffSignalInfo: index to key-signature slot). staffMode is 1 for treble, 2 for bass
 * and 3 for the grand staff.
 */
public class Staff {
	float gap;
	Bitmap plusIcon;
	Bitmap minusIcon;
	Bitmap restoreIcon;
	Bitmap wholeNoteIcon;
	boolean plus;
	List<Line> bassLines;
	List<Line> trebleLines;
	float endSingnalX;
	Paint linePaint;
	int staffMode;
	HashMap<Integer, Integer> staffSignalInfo;

	public float getGap() {
		return gap;
	}

	public Bitmap getPlusIcon() {
		return plusIcon;
	}

	public Bitmap getMinusIcon() {
		return minusIcon;
	}

	public Bitmap getRestoreIcon() {
		return restoreIcon;
	}

	public Bitmap getWholeNoteIcon() {
		return wholeNoteIcon;
	}

	/**
	 * True when the key signature uses sharps, false for flats.
	 */
	public boolean isPlus() {
		return plus;
	}

	public List<Line> getBassLines() {
		return bassLines;
	}

	public List<Line> getTrebleLines() {
		return trebleLines;
	}

	public float getEndSingnalX() {
		return endSingnalX;
	}

	public Paint getLinePaint() {
		return linePaint;
	}

	public int getStaffMode() {
		return staffMode;
	}

	public HashMap<Integer, Integer> getStaffSignalInfo() {
		return staffSignalInfo;
	}
}
