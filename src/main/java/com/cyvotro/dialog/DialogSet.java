/*
 * Implements a settings panel as a LinearLayout that inflates its own layout and keeps each
 * setting in a field, read back through the getters. Touching a checkbox-style button flips its
 * boolean on touch-up, swaps its drawable and refreshes the row's label through setShowText.
 * Touching a spinner-style button opens a single-choice AlertDialog whose click handler stores the
 * picked value and refreshes the same label. Visibility alone decides whether the panel is
 * showing. Key-style navigation moves selectIndex over the enabled rows, recolors them, and hands
 * the selected row's button a synthetic touch-up so it behaves like a real tap.
 */
package com.cyvotro.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import gogo.gogomusic.R;

/**
 * Panel view; the mode constants below double as tvTextView slots and as showDialog types, so one
 * number identifies a row in both places.
 */
public class DialogSet extends LinearLayout {

	/**
	 * Mode codes; the array of labels has 14 slots so the highest code, 13, is a valid index.
	 */
	public static final int TIMES = 0;
	public static final int TEMPOPOS = 1;
	public static final int ISSHOWNUM = 2;
	public static final int RECORD = 3;
	public static final int ISOPENTEMPO = 4;
	public static final int SCORE = 5;
	public static final int SUPPORTUSB = 7;
	public static final int ISOPENSCREEN = 8;
	public static final int TEMPONUM = 9;
	public static final int SCOREVOLUME = 10;
	public static final int ISAUTOPLAY = 11;
	public static final int ISCONNLED = 12;
	public static final int ISFOLLOW = 13;

	/**
	 * Values stored in cbScore; setShowText tests 1, 2 and 3 and treats every other value like
	 * SCORE_CLOSE.
	 */
	public static final int SCORE_CLOSE = 0;
	public static final int SCORE_EASY = 1;
	public static final int SCORE_NORMAL = 2;
	public static final int SCORE_DEFAULT = 3;

	/**
	 * Values stored in scoreVolume; SCORE_VOLUME_UNSET is listed first in the volume dialog, which
	 * shifts every value's index by one.
	 */
	public static final int SCORE_VOLUME_UNSET = -1;
	public static final int SCORE_VOLUME_CLOSE = 0;
	public static final int SCORE_VOLUME_LEFT = 1;
	public static final int SCORE_VOLUME_RIGHT = 2;
	public static final int SCORE_VOLUME_BOTH = 3;

	/**
	 * Kept so showDialog can build AlertDialogs after construction.
	 */
	private Context context;
	/**
	 * Row labels indexed by mode code, filled in the constructor.
	 */
	private TextView[] tvTextView = new TextView[14];
	private boolean cbNum = false;
	private boolean cbTempo = false;
	private boolean cbScreen = false;
	private boolean recordState = false;
	private boolean cbAutoPlay = false;
	private boolean cbLED = false;
	private boolean cbFollow = false;
	/**
	 * Set to true by the auto-play toggle; nothing in this class sets it back to false, so it
	 * reports whether auto-play was touched at all.
	 */
	private boolean isChangedAutoPlay = false;

	/**
	 * Multi-value settings written by the dialog click handler; replayCount starts at 10.
	 */
	private int cbScore = 0;
	private int replayCount = 10;
	private int tempoPos = 0;
	private int supportUsb = 0;
	private int tempoNum = 0;
	private int scoreVolume = 0;

	/**
	 * Row buttons, looked up in the constructor and restyled by the touch handler.
	 */
	public ImageButton cbIsAutoPlay;
	public ImageButton cbIsShowNum;
	public ImageButton cbIsOpenScreen;
	public ImageButton cbIsOpenScore;
	public ImageButton cbIsOpenTempo;
	public ImageButton cbIsFollow;
	public ImageButton spReplayTimes;
	public ImageButton spTempoLinePos;
	public ImageButton cbRecord;
	public ImageButton returnBack;
	public ImageButton spSupportUsb;
	public ImageButton spTempoNum;
	public ImageButton spScoreVolume;

	/**
	 * Showing means VISIBLE; cancel uses GONE, so a hidden panel also frees its layout space.
	 */
	public boolean isShowing() {
		return this.getVisibility() == View.VISIBLE;
	}

	public void show() {
		this.setVisibility(View.VISIBLE);
	}

	public void cancel() {
		this.setVisibility(View.GONE);
	}

	/**
	 * Dispatches on the touched view's id; enterSelect also calls it directly, so each branch must
	 * work from the view id and action alone.
	 */
	OnTouchListener touchListener = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (v.getId()) {
			case R.id.dialogsetreturn:
				// The return button shows its pressed drawable on down, then restores it and hides
				// the panel on up.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					returnBack.setBackgroundResource(R.drawable.buttonsetclose2);
					break;
				case MotionEvent.ACTION_UP:
					returnBack.setBackgroundResource(R.drawable.buttonsetclose);
					cancel();
					break;
				default:
					break;
				}
				break;
			// The toggle happens only on up, but the label refresh below runs for every action; it
			// reads cbTempo, so repeated calls show the same state.
			case R.id.dialogsetCheckBoxIsOpenTempo:
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					cbTempo = !cbTempo;
					setCheckBox(cbIsOpenTempo, cbTempo);
					break;
				default:
					break;
				}
				setShowText(DialogSet.ISOPENTEMPO, 0);
				break;
			case R.id.dialogsetCheckBoxIsFollow:
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					cbFollow = !cbFollow;
					setCheckBox(cbIsFollow, cbFollow);
					setShowText(DialogSet.ISFOLLOW, 0);
					break;
				default:
					break;
				}
				break;
			case R.id.dialogsetCheckBoxOpenScreenSaver:
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					cbScreen = !cbScreen;
					setShowText(DialogSet.ISOPENSCREEN, 0);
					setCheckBox(cbIsOpenScreen, cbScreen);
					break;
				default:
					break;
				}
				break;
			case R.id.dialogsetCheckBoxIsShowNum:
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					cbNum = !cbNum;
					setCheckBox(cbIsShowNum, cbNum);
					setShowText(DialogSet.ISSHOWNUM, 0);
					break;
				default:
					break;
				}
				break;
			case R.id.dialogsetSpinnerRecord:
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					recordState = !recordState;
					setCheckBox(cbRecord, recordState);
					setShowText(DialogSet.RECORD, 0);
					break;
				default:
					break;
				}
				break;
			case R.id.dialogsetSpinnerAutoPlay:
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					cbAutoPlay = !cbAutoPlay;
					setShowText(DialogSet.ISAUTOPLAY, 0);
					setCheckBox(cbIsAutoPlay, cbAutoPlay);
					isChangedAutoPlay = true;
					break;
				default:
					break;
				}
				break;
			// Spinner-style rows show the pressed drawable on down, then restore it and open the
			// matching choice dialog on up.
			case R.id.dialogsetCheckBoxIsOpenScore:
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					setNextButton(cbIsOpenScore, true);
					break;
				case MotionEvent.ACTION_UP:
					setNextButton(cbIsOpenScore, false);
					showDialog(DialogSet.SCORE);
					break;
				default:
					break;
				}
				break;
			case R.id.dialogsetSpinnerScoreVolume:
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					setNextButton(spScoreVolume, true);
					break;
				case MotionEvent.ACTION_UP:
					setNextButton(spScoreVolume, false);
					showDialog(DialogSet.SCOREVOLUME);
					break;
				default:
					break;
				}
				break;
			case R.id.dialogsetSpinnerReplayTimes:
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					setNextButton(spReplayTimes, true);
					break;
				case MotionEvent.ACTION_UP:
					setNextButton(spReplayTimes, false);
					showDialog(DialogSet.TIMES);
					break;
				default:
					break;
				}
				break;
			case R.id.dialogsetSpinnerTempoPos:
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					setNextButton(spTempoLinePos, true);
					break;
				case MotionEvent.ACTION_UP:
					setNextButton(spTempoLinePos, false);
					showDialog(DialogSet.TEMPOPOS);
					break;
				default:
					break;
				}
				break;
			case R.id.dialogsetCheckBoxSupportUsb:
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					setNextButton(spSupportUsb, false);
					break;
				case MotionEvent.ACTION_UP:
					setNextButton(spSupportUsb, false);
					showDialog(DialogSet.SUPPORTUSB);
					break;
				default:
					break;
				}
				break;
			case R.id.dialogsetSpinnerTempoNum:
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					setNextButton(spTempoNum, true);
					break;
				case MotionEvent.ACTION_UP:
					setNextButton(spTempoNum, false);
					showDialog(DialogSet.TEMPONUM);
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
			// Returning false leaves the event unconsumed, so the button's own touch handling
			// still runs.
			return false;
		}
	};

	private String tmpAutoPlay;

	/**
	 * Refreshes the label for one mode; only the multi-value modes use value, while the boolean
	 * modes read their fields directly, so callers pass 0 for them.
	 */
	private void setShowText(int mode, int value) {
		switch (mode) {
		case DialogSet.TIMES:
			tvTextView[mode].setText(value + "" + "");
			break;
		case DialogSet.TEMPOPOS: {
			String temp = "";
			// Negative positions are shown by magnitude, e.g. -3 becomes 3; zero leaves temp as
			// initialized.
			if (value < 0) {
				temp = "" + (value * -1) + "" + "";
			} else if (value > 0) {
				temp = "" + value + "" + "";
			}
			tvTextView[mode].setText(temp);
			break;
		}
		case DialogSet.ISSHOWNUM:
			if (cbNum == true) {
				tvTextView[mode].setText("" + "");
			} else {
				tvTextView[mode].setText("" + "");
			}
			break;
		case DialogSet.ISOPENTEMPO:
			if (cbTempo == true) {
				tvTextView[mode].setText("" + "");
			} else {
				tvTextView[mode].setText("" + "");
			}
			break;
		case DialogSet.ISFOLLOW:
			if (cbFollow == true) {
				tvTextView[mode].setText("" + "");
			} else {
				tvTextView[mode].setText("" + "");
			}
			break;
		case DialogSet.RECORD: {
			String temp = "";
			if (recordState == true) {
				temp = "" + "";
			} else {
				temp = "" + "";
			}
			tvTextView[mode].setText(temp);
			break;
		}
		case DialogSet.SCORE:
			// Branches on the stored level rather than the value argument, which is why the SCORE
			// callers pass 0.
			if (cbScore == 1) {
				tvTextView[mode].setText("" + "");
			} else if (cbScore == 2) {
				tvTextView[mode].setText("" + "");
			} else if (cbScore == 3) {
				tvTextView[mode].setText("" + "");
			} else {
				tvTextView[mode].setText("" + "");
			}
			break;
		case DialogSet.SUPPORTUSB:
			// Takes the choice index 0, 1 or 2 from the dialog; anything above 1 falls into the
			// last branch.
			if (value == 0) {
				tvTextView[mode].setText("" + "");
			} else if (value == 1) {
				tvTextView[mode].setText("" + "");
			} else {
				tvTextView[mode].setText("" + "");
			}
			break;
		case DialogSet.ISOPENSCREEN:
			if (cbScreen == true) {
				tvTextView[mode].setText("" + "");
			} else {
				tvTextView[mode].setText("" + "");
			}
			break;
		case DialogSet.TEMPONUM:
			tvTextView[mode].setText("" + value + "" + "");
			break;
		case DialogSet.SCOREVOLUME: {
			String str = null;
			// A value outside the five volume codes leaves str null.
			switch (value) {
			case SCORE_VOLUME_CLOSE:
				str = "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd";
				break;
			case SCORE_VOLUME_LEFT:
				str = "" + "";
				break;
			case SCORE_VOLUME_RIGHT:
				str = "" + "";
				break;
			case SCORE_VOLUME_BOTH:
				str = "" + "";
				break;
			case SCORE_VOLUME_UNSET:
				str = "" + "";
				break;
			}
			tvTextView[mode].setText(str);
			break;
		}
		case DialogSet.ISAUTOPLAY:
			if (cbAutoPlay == true) {
				tvTextView[mode].setText(tmpAutoPlay + "");
			} else {
				tvTextView[mode].setText(tmpAutoPlay + "");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Picks the checked or unchecked drawable; the boolean field remains the real state.
	 */
	private void setCheckBox(ImageButton ib, boolean bool) {
		if (bool == true) {
			ib.setBackgroundResource(R.drawable.buttoncheckbox2);
		} else {
			ib.setBackgroundResource(R.drawable.buttoncheckbox);
		}
	}

	/**
	 * Picks the pressed or released spinner drawable; no setting changes here.
	 */
	private void setNextButton(ImageButton ib, boolean bool) {
		if (bool == true) {
			ib.setBackgroundResource(R.drawable.buttonspaner2);
		} else {
			ib.setBackgroundResource(R.drawable.buttonspaner);
		}
	}

	/**
	 * Inflating into this must come before the lookups, because findViewById searches the children
	 * the inflation adds.
	 */
	public DialogSet(Context mContext, AttributeSet attrs) {
		super(mContext, attrs);
		context = mContext;
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService("");
		inflater.inflate(R.layout.dialogset, this);
		tvTextView[DialogSet.TIMES] = (TextView) findViewById(R.id.dialogsetTextViewReplayTimes);
		tvTextView[DialogSet.ISOPENTEMPO] = (TextView) findViewById(R.id.dialogsetTextViewIsOpenTempo);
		tvTextView[DialogSet.ISSHOWNUM] = (TextView) findViewById(R.id.dialogsetTextViewIsShowNum);
		tvTextView[DialogSet.RECORD] = (TextView) findViewById(R.id.dialogsetTextViewRecord);
		tvTextView[DialogSet.SCORE] = (TextView) findViewById(R.id.dialogsetTextViewIsOpenScore);
		tvTextView[DialogSet.TEMPOPOS] = (TextView) findViewById(R.id.dialogsetTextViewTempoPos);
		tvTextView[DialogSet.SUPPORTUSB] = (TextView) findViewById(R.id.dialogsetTextViewIsSupportUsb);
		tvTextView[DialogSet.ISOPENSCREEN] = (TextView) findViewById(R.id.dialogsetTextViewIsOpenScreenSaver);
		tvTextView[DialogSet.TEMPONUM] = (TextView) findViewById(R.id.dialogsetTextViewTempoNum);
		tvTextView[DialogSet.SCOREVOLUME] = (TextView) findViewById(R.id.dialogsetTextViewScoreVolume);
		tvTextView[DialogSet.ISAUTOPLAY] = (TextView) findViewById(R.id.dialogsetTextViewAutoPlay);
		tvTextView[DialogSet.ISFOLLOW] = (TextView) findViewById(R.id.dialogsetTextViewIsFollow);

		cbIsAutoPlay = (ImageButton) findViewById(R.id.dialogsetSpinnerAutoPlay);
		cbIsShowNum = (ImageButton) findViewById(R.id.dialogsetCheckBoxIsShowNum);
		cbIsOpenScreen = (ImageButton) findViewById(R.id.dialogsetCheckBoxOpenScreenSaver);
		cbIsOpenScore = (ImageButton) findViewById(R.id.dialogsetCheckBoxIsOpenScore);
		cbIsOpenTempo = (ImageButton) findViewById(R.id.dialogsetCheckBoxIsOpenTempo);
		cbIsFollow = (ImageButton) findViewById(R.id.dialogsetCheckBoxIsFollow);
		spReplayTimes = (ImageButton) findViewById(R.id.dialogsetSpinnerReplayTimes);
		spTempoLinePos = (ImageButton) findViewById(R.id.dialogsetSpinnerTempoPos);
		cbRecord = (ImageButton) findViewById(R.id.dialogsetSpinnerRecord);
		returnBack = (ImageButton) findViewById(R.id.dialogsetreturn);
		spSupportUsb = (ImageButton) findViewById(R.id.dialogsetCheckBoxSupportUsb);
		spTempoNum = (ImageButton) findViewById(R.id.dialogsetSpinnerTempoNum);
		spScoreVolume = (ImageButton) findViewById(R.id.dialogsetSpinnerScoreVolume);
		// Enables every row and clears the selection so navigation starts from nothing selected.
		createItemsEnable();
	}

	public void initset(Context mContext, int _count, boolean _isShowNum,
			boolean _isPlayTempo, boolean _openRecordState, int _scoreLevel,
			int _tempoLine, int _isSupportUsb, boolean _isOpenScreen,
			int _tempoNum, int _scoreVolume, boolean _isAutoPlay,
			boolean _isLED, boolean _isFollow) {
	}

	/**
	 * Lets the owner tell whether auto-play was toggled while the panel was open.
	 */
	public boolean getIsChangedAutoPlay() {
		return isChangedAutoPlay;
	}

	public boolean getIsAutoPlay() {
		return cbAutoPlay;
	}

	public int getTempoNum() {
		return tempoNum;
	}

	public int getCount() {
		return replayCount;
	}

	public int getTempoLinePos() {
		return tempoPos;
	}

	public boolean getShowNum() {
		return cbNum;
	}

	public int getScoreVolume() {
		return scoreVolume;
	}

	public boolean getOpenRecordState() {
		return recordState;
	}

	public boolean getOpenTempo() {
		return cbTempo;
	}

	public boolean getIsLED() {
		return cbLED;
	}

	public boolean getIsFollow() {
		return cbFollow;
	}

	public int getOpenScore() {
		return cbScore;
	}

	public int getSupportUsb() {
		return supportUsb;
	}

	public boolean getOpenScreen() {
		return cbScreen;
	}

	/**
	 * Shared between showDialog and its click handler, which reads them when an item is picked, so
	 * the values of the most recently opened dialog are the ones used.
	 */
	int[] tempValue;
	int tempType;

	/**
	 * Builds the title, item labels and the parallel value array for one type, then preselects the
	 * item whose value matches the current setting; if none matches, item 0 is preselected.
	 */
	public void showDialog(int type) {
		String title = null;
		int selected = 0;
		String[] content = null;
		tempType = type;
		switch (type) {
		case TIMES: {
			title = "";
			content = new String[] { "", "", "", "", "", "", "", "" };
			tempValue = new int[] {};
			for (int i = 0; i < tempValue.length; i++) {
				if (tempValue[i] == replayCount) {
					selected = i;
					break;
				}
			}
			break;
		}
		case TEMPOPOS: {
			title = "";
			content = new String[] { "", "", "", "", "", "", "",
					"", "", "", "", "", "" };
			// Index equals position plus 4, e.g. tempoPos 0 preselects item 4 and -4 preselects
			// item 0.
			tempValue = new int[] { -4, -3, -2, -1, 0, 1, 2, 3, 4, 5, 6, 7, 8 };
			for (int i = 0; i < tempValue.length; i++) {
				if (tempValue[i] == tempoPos) {
					selected = i;
					break;
				}
			}
			break;
		}
		case SCORE: {
			title = "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd";
			content = new String[] { "", "", "", "" };
			tempValue = new int[] { SCORE_CLOSE, SCORE_EASY, SCORE_NORMAL,
					SCORE_DEFAULT };
			for (int i = 0; i < tempValue.length; i++) {
				if (tempValue[i] == cbScore) {
					selected = i;
					break;
				}
			}
			break;
		}
		case TEMPONUM:
			title = "" + "" + "";
			content = new String[] { "", "", "", "" };
			tempValue = new int[] { 1, 2, 3, 4 };
			// Values 1 to 4 sit at indexes 0 to 3, so the index is the value minus one, e.g. 3
			// gives 2.
			selected = tempoNum - 1;
			break;
		case SUPPORTUSB: {
			title = "" + "" + "" + "" + "";
			content = new String[] { "", "", "" };
			tempValue = new int[] { 0, 1, 2 };
			// The values are 0, 1, 2 at the same indexes, so the setting is used as the index
			// directly.
			selected = supportUsb;
			break;
		}
		case SCOREVOLUME: {
			title = "" + "" + "" + "" + "";
			content = new String[] { "" + "" + "",
					"\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", "",
					"", "" };
			// The loop finds value v at index v + 1, e.g. SCORE_VOLUME_RIGHT (2) preselects item
			// 3.
			tempValue = new int[] { SCORE_VOLUME_UNSET, SCORE_VOLUME_CLOSE,
					SCORE_VOLUME_LEFT, SCORE_VOLUME_RIGHT, SCORE_VOLUME_BOTH };
			for (int i = 0; i < tempValue.length; i++) {
				if (tempValue[i] == scoreVolume) {
					selected = i;
					break;
				}
			}
			break;
		}
		default:
			break;
		}
		// which is the clicked item's index into content and, in parallel, into tempValue; the
		// negative button has no listener, so it closes the dialog without changing any setting.
		new AlertDialog.Builder(context).setTitle(title)
				.setIcon(android.R.drawable.ic_dialog_info)
				.setSingleChoiceItems(content, selected,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Types without a case here just close the dialog with nothing
								// stored.
								switch (tempType) {
								case TIMES:
									replayCount = tempValue[which];
									setShowText(DialogSet.TIMES, replayCount);
									break;
								case TEMPOPOS:
									tempoPos = tempValue[which];
									setShowText(DialogSet.TEMPOPOS, tempoPos);
									break;
								case SCORE:
									cbScore = tempValue[which];
									setShowText(DialogSet.SCORE, 0);
									break;
								case TEMPONUM:
									tempoNum = tempValue[which];
									setShowText(DialogSet.TEMPONUM, tempoNum);
									break;
								case SCOREVOLUME:
									scoreVolume = tempValue[which];
									setShowText(DialogSet.SCOREVOLUME,
											scoreVolume);
									break;
								case SUPPORTUSB:
									supportUsb = tempValue[which];
									setShowText(DialogSet.SUPPORTUSB,
											supportUsb);
									break;
								}
								// Closing on the first click makes a single tap both choose and
								// confirm.
								dialog.dismiss();
							}
						}).setNegativeButton("", null).show();
	}

	/**
	 * Parallel to items_bg: the same index names a row's button here and its TableRow there, in
	 * top-to-bottom navigation order.
	 */
	private int items_button[] = { R.id.dialogsetCheckBoxIsOpenTempo,
			R.id.dialogsetCheckBoxOpenScreenSaver,
			R.id.dialogsetCheckBoxIsShowNum, R.id.dialogsetSpinnerRecord,
			R.id.dialogsetSpinnerAutoPlay, R.id.dialogsetCheckBoxIsOpenScore,
			R.id.dialogsetSpinnerScoreVolume, R.id.dialogsetSpinnerReplayTimes,
			R.id.dialogsetSpinnerTempoPos, R.id.dialogsetCheckBoxSupportUsb,
			R.id.dialogsetSpinnerTempoNum, };
	private int items_bg[] = { R.id.setTableRowTempo,
			R.id.setTableRowProtectEye, R.id.setTableRowShowNum,
			R.id.setTableRowRecord, 
			R.id.setTableAutoStart, R.id.setTableRowScore,
			R.id.setTableRowScoreVolume, R.id.setTableRowPlayCount,
			R.id.setTableRowTempoLinePos, R.id.setTableRowSupportUsbMidi,
			R.id.setTableRowTempoSplit, };
	/**
	 * One flag per row, parallel to items_bg; only enabled rows are striped or reachable by
	 * navigation.
	 */
	private boolean[] items_enable = new boolean[items_bg.length];
	/**
	 * The two ARGB stripe colors, alternating over enabled rows.
	 */
	private int item_colos[] = { 0xaa7dbddf, 0xdf7dbddf };

	/**
	 * -1 means no row is selected; enterSelect does nothing then.
	 */
	private int selectIndex = -1;

	/**
	 * Shows or hides a settings row and marks it as enabled or disabled for
	 * keyboard selection.
	 */
	private void setItemVisible(int res, boolean _bool) {
		// If res is not in items_bg, only the row's visibility changes.
		TableRow v_tr = (TableRow) findViewById(res);
		v_tr.setVisibility(_bool ? View.VISIBLE : View.GONE);
		int i = 0;
		for (i = 0; i < items_bg.length; i++) {
			if (items_bg[i] == res) {
				items_enable[i] = _bool;
				break;
			}
		}
	}

	private void createItemsEnable() {
		for (int i = 0; i < items_enable.length; i++)
			items_enable[i] = true;
		selectIndex = -1;
	}

	/**
	 * Striping counts only enabled rows, so a hidden row does not break the alternation.
	 */
	private void initItemsColor() {
		// visible rows alternate between the two colors; the selected row is highlighted
		boolean isColor = false;
		for (int i = 0; i < items_bg.length; i++) {
			if (items_enable[i]) {

				// Flipped before use, so the first enabled row gets item_colos[0] and the second
				// gets item_colos[1].
				if (isColor)
					isColor = false;
				else
					isColor = true;

				// The selected row still flips isColor above, so the stripes after it continue
				// unchanged.
				if (selectIndex == i) {
					TableRow v_tr = (TableRow) findViewById(items_bg[i]);
					v_tr.setBackgroundColor(0xffa69300);
				}
				else {
					if (isColor) {

						TableRow v_tr = (TableRow) findViewById(items_bg[i]);
						v_tr.setBackgroundColor(item_colos[0]);
					}

					else {
						TableRow v_tr = (TableRow) findViewById(items_bg[i]);
						v_tr.setBackgroundColor(item_colos[1]);
					}
				}
			}

		}

	}

	/**
	 * True when no enabled row follows selectIndex; from -1 the scan starts at row 0.
	 */
	private boolean isLastItem() {
		boolean isLastItem = true;
		for (int i = selectIndex + 1; i < items_button.length; i++) {
			if (items_enable[i]) {
				isLastItem = false;
				break;
			}
		}
		return isLastItem;
	}

	/**
	 * From -1 or 0 the loop never runs and it returns true, so preSelect does nothing until a
	 * later row is selected.
	 */
	private boolean isFirstItem() {
		boolean isFirstItem = true;
		for (int i = selectIndex - 1; i >= 0; i--) {
			if (items_enable[i]) {
				isFirstItem = false;
				break;
			}
		}

		return isFirstItem;

	}

	/**
	 * Moves the selection to the next enabled row.
	 */
	public void nextSelect() {
		// isLastItem has already proved an enabled row lies ahead, so the scan lands on one; e.g.
		// from -1 with row 0 disabled and row 1 enabled, it steps to 0, skips it and stops at 1.
		if (!isLastItem()) {
			selectIndex++;
			while (true) {
				// The scan stops at the last index without testing it; the guarantee above means a
				// later enabled row, if reached, is that last one.
				if (selectIndex < items_enable.length - 1) {
					if (items_enable[selectIndex])
						break;
					else
						selectIndex++;
				} else
					break;
			}

			// Keeps the index inside items_button even if the scan overran.
			if (selectIndex > items_button.length - 1)
				selectIndex = items_button.length - 1;
			initItemsColor();
		}
	}

	/**
	 * Moves the selection to the previous enabled row.
	 */
	public void preSelect() {
		// isFirstItem has already proved an enabled row lies before selectIndex, so moving back
		// cannot run past one.
		if (!isFirstItem()) {
			selectIndex--;

			while (true) {
				// Stops at index 0 without testing it; if every row between was disabled, row 0 is
				// the enabled one proved to exist.
				if (selectIndex > 0) {
					if (items_enable[selectIndex])
						break;
					else
						selectIndex--;
				} else
					break;
			}

			if (selectIndex < 0)
				selectIndex = 0;
			initItemsColor();
		}
	}

	/**
	 * Activates the selected row by sending a simulated touch-up to its button.
	 */
	public void enterSelect() {
		// Nothing happens until nextSelect or preSelect has chosen a row.
		if (selectIndex >= 0) {
			// Built as a touch-up because the row handlers act on up; the arguments are times,
			// action, coordinates and meta state, all zero except the action.
			MotionEvent mEvent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
					0, 0, 0);

			// Passes the row's button so touchListener dispatches on its id exactly as for a real
			// tap.
			touchListener.onTouch(findViewById(items_button[selectIndex]),
					mEvent);
		}
	}
}
