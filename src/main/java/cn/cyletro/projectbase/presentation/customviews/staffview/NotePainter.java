/*
 * Draws a single whole note onto a Canvas, with its sharp, flat or natural and its ledger lines,
 * for a Staff in treble (mode 1), bass (mode 2) or grand-staff (mode 3) layout. drawNote picks the
 * clef's center line and letter arrays, then calls findTone, which walks from the center tone to
 * the requested tone and counts staff steps. From that count drawNote places the note head and its
 * accidental bitmap, measured from endSingnalX plus noteLeft. Placed notes are kept per tone in
 * target or current maps, split by findTone's time value, so that needOffset can push a new note
 * sideways until it no longer overlaps earlier ones. findTone reads the arrays chosen by the
 * latest drawNote.
 */
package cn.cyletro.projectbase.presentation.customviews.staffview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class NotePainter {

	/**
	 * Listener for target tones; it receives the ToneInfo that findTone computed for the note just
	 * drawn.
	 */
	public interface OnTargetToneDraw {
		void onDrawTarget(ToneInfo info);
	}

	/**
	 * Letter names walked outward from each clef's center line. Each UP array starts at the center
	 * letter and rises, each DOWN array starts there and falls, and findTone indexes them modulo
	 * 7.
	 */
	private static final String[] LOWER_ARR_UP_TREBLE = { "b", "c", "d", "e", "f", "g", "a" };
	private static final String[] LOWER_ARR_DOWN_TREBLE = { "b", "a", "g", "f", "e", "d", "c" };
	private static final String[] LOWER_ARR_UP_BASS = { "d", "e", "f", "g", "a", "b", "c" };
	private static final String[] LOWER_ARR_DOWN_BASS = { "d", "c", "b", "a", "g", "f", "e" };
	private String[] keyArrUp = null;
	private String[] keyArrDown = null;
	private final static int KEY_DISPLAY_MODE_PLUS = 0;
	private final static int KEY_DISPLAY_MINUS = 1;
	/**
	 * Indexed by staff position mod 7. The chosen entry is the value isContains looks for among
	 * the staff's signal-info values, with one table per clef and per side of the center.
	 */
	private final static int[] KEY_INFO_ARR_UP_TREBLE = { 5, 4, 3, 2, 1, 0, 6 };
	private final static int[] KEY_INFO_ARR_DOWN_TREBLE = { 5, 6, 0, 1, 2, 3, 4 };
	private final static int[] KEY_INFO_ARR_UP_BASS = { 3, 2, 1, 0, 6, 5, 4 };
	private final static int[] KEY_INFO_ARR_DOWN_BASS = { 3, 4, 5, 6, 0, 1, 2 };

	private int[] currentKeyInfoArr = null;
	private Staff staff;
	private float strokeWidth = 1.0F;
	private Paint paint;
	private float gap;
	/**
	 * Tone value on the middle line of each clef. noteCenterLineMode holds one of these values and
	 * also acts as the clef selector.
	 */
	public static int TREBLE_CENTER_TONE = 71;
	public static int BASS_CENTER_TONE = 50;

	/**
	 * Serves both as findTone's starting tone and as the clef switch. In modes 1 and 2 drawNote
	 * overwrites it; in mode 3 only setNoteCenterLineMode decides it.
	 */
	private int noteCenterLineMode = TREBLE_CENTER_TONE;
	private float noteLeft;
	private Bitmap plusIcon;
	private Bitmap minusIcon;
	private Bitmap restoreIcon;
	private Bitmap wholeIcon;
	/**
	 * When true, notes outside the key signature get plusIcon, and time-1 tones above the center
	 * move one step toward it. When false, they get minusIcon, and time-1 tones below the center
	 * move one step toward it.
	 */
	private boolean isPlus;
	private List<Line> bassLines;
	private List<Line> trebleLines;
	private float extraLinePadding;
	private int tone;
	private Line centerLine;
	private int noteDisplayMode = KEY_DISPLAY_MODE_PLUS;
	private float bassTop = 0, trebleTop = 0;
	private float targetNoteLeft;
	/**
	 * Every note's base x is endSingnalX + noteLeft.
	 */
	private float endSingnalX;
	private float blackKeyOffset;
	private OnTargetToneDraw onTargetToneDraw;
	/**
	 * Placed notes keyed by tone, one map per tag kind (target or current) and per time value.
	 * needOffset checks each new note against the matching map, and entries stay until they are
	 * removed or cleared, so notes drawn in the same pass are shifted apart.
	 */
	private HashMap<Integer, Note> targetBlackNotes = new HashMap<Integer, Note>();
	private HashMap<Integer, Note> targetWhiteNotes = new HashMap<Integer, Note>();
	private HashMap<Integer, Note> currentBlackNotes = new HashMap<Integer, Note>();
	private HashMap<Integer, Note> currentWhiteNotes = new HashMap<Integer, Note>();
	/**
	 * Note being placed by the latest drawNote call; it is replaced on every call and then stored
	 * in one of the maps above.
	 */
	private Note current = null;

	/**
	 * Gap, isPlus and endSingnalX are copied as values here, so later changes to them on the Staff
	 * do not reach this painter.
	 */
	public NotePainter(Staff staff) {
		this.staff = staff;
		gap = staff.getGap();
		plusIcon = staff.getPlusIcon();
		minusIcon = staff.getMinusIcon();
		restoreIcon = staff.getRestoreIcon();
		wholeIcon = staff.getWholeNoteIcon();
		isPlus = staff.isPlus();
		bassLines = staff.getBassLines();
		trebleLines = staff.getTrebleLines();
		endSingnalX = staff.getEndSingnalX();
	}

	/**
	 * Creates the shared black anti-aliased Paint only on first use.
	 */
	private void initPaint() {
		if (paint == null) {
			paint = new Paint();
			paint.setAntiAlias(true);
			paint.setColor(Color.BLACK);
			paint.setStrokeWidth(strokeWidth);
		}
	}

	/**
	 * Reads keys 0 to size-1, so the map's keys must run consecutively from 0. Each value is
	 * reduced mod 7 before it is compared, and an empty map gives false.
	 */
	private boolean isContains(HashMap<Integer, Integer> map, int tone) {
		for (int i = 0; i < map.size(); i++) {
			if (tone == (map.get(i) % 7))
				return true;
		}
		return false;
	}

	public void drawNote(Canvas canvas, int t, StaffView.OnDrawTag tag, int index) {
		// 绘制右边的小节音符
		this.tone = t;
		initPaint();
		centerLine = null;
		// Modes 1 and 2 force the clef. Mode 3 keeps noteCenterLineMode as set from outside and
		// only chooses which staff's middle line y is measured from.
		if (staff.getStaffMode() == 2) {
			centerLine = staff.getBassLines().get(2);
			noteCenterLineMode = BASS_CENTER_TONE;
		}
		if (staff.getStaffMode() == 1) {
			centerLine = staff.getTrebleLines().get(2);
			noteCenterLineMode = TREBLE_CENTER_TONE;
		}
		if (staff.getStaffMode() == 3) {
			if (noteCenterLineMode == TREBLE_CENTER_TONE) {
				centerLine = staff.getTrebleLines().get(2);
			}
			if (noteCenterLineMode == BASS_CENTER_TONE) {
				centerLine = staff.getBassLines().get(2);
			}
		}
		// In grand-staff mode, a tone on the other side of 60 is measured against this clef's
		// center line. y therefore moves two gaps: down for treble-clef notes below 60, up for
		// bass-clef notes above 60.
		float offset = 0.0f;
		if (noteCenterLineMode == TREBLE_CENTER_TONE) { // 绘制高音谱号音符
			keyArrDown = LOWER_ARR_DOWN_TREBLE;
			keyArrUp = LOWER_ARR_UP_TREBLE;
			if (tone >= noteCenterLineMode) { // 不低于高音谱中心音
				currentKeyInfoArr = KEY_INFO_ARR_UP_TREBLE;
			} else {
				currentKeyInfoArr = KEY_INFO_ARR_DOWN_TREBLE;
			}
			// 若是大谱表,且音符为低音谱的音则处理偏移量
			if (staff.getStaffMode() == 3 && tone < 60) {
				offset = 2 * gap;
			}
		}

		if (noteCenterLineMode == BASS_CENTER_TONE) { // 绘制低音谱号音符
			keyArrDown = LOWER_ARR_DOWN_BASS;
			keyArrUp = LOWER_ARR_UP_BASS;
			if (tone >= BASS_CENTER_TONE) {
				currentKeyInfoArr = KEY_INFO_ARR_UP_BASS;
			} else {
				currentKeyInfoArr = KEY_INFO_ARR_DOWN_BASS;
			}
			// 若是大谱表,且音符为高音谱的音则处理偏移量
			if (staff.getStaffMode() == 3 && tone > 60) {
				offset = -2 * gap;
			}
		}

		HashMap<Integer, Integer> signalInfo = staff.getStaffSignalInfo();
		float x = 0.0f, y = 0.0f;

		// One staff step is half a gap. y starts half a gap above the center line and then moves
		// by space for each position step.
		float space = gap / 2;
		y = centerLine.getStartY() - space;
		y = y + offset;
		int extraPosition; // 音符(包括加花元素)在音符表中的位置index

		// findTone reads keyArrUp, keyArrDown and noteCenterLineMode, so it must run after the
		// assignments above.
		ToneInfo toneInfo = findTone(tone);
		extraPosition = toneInfo.getPositionIndex();// extraPosition是音符这个元素在谱表中所处的位置

		float offsetMinus = gap / 2;
		// 音符是否包含在调号中
		boolean isContains = isContains(signalInfo, currentKeyInfoArr[extraPosition % 7]);
		current = new Note();
		current.setTone(tone);
		boolean isTarget = tag.isTarget();
		float pointLen = 0f;
		float deltaX = 0f;
		// Positions count away from the center, so y falls by space per step above it and rises
		// below it. findTone only yields time 0 or 1, so exactly one inner branch runs.
		if (tone >= noteCenterLineMode) { // 音符不低于中心音
			// deltaX ends as the whole-note width plus one minusIcon width whether or not an
			// accidental is drawn, which moves the head right so the accidental fits just before
			// it at left + deltaX. Example: with whole width 20 and minus width 10, deltaX is 30
			// and pointLen is 30; one overlap makes needOffset return 1, so both the head and the
			// accidental move a further 30.
			if (toneInfo.getTime() == 1) { // 绘制黑键
				y = y - space * extraPosition; // 得到音符(包括加花元素)在谱表中的center
				x = endSingnalX + noteLeft;
				float releaseLen = 0f;
				float left = x - plusIcon.getWidth();
				float top = y - gap;
				deltaX = wholeIcon.getWidth();
				Bitmap penddingBitmap = null;
				float deltaY = 0;
				// An accidental is drawn only when isContains misses. isPlus chooses sharp or
				// flat, and the flat is raised by half a gap.
				if (!isContains) {
					if (!isPlus) {
						deltaX += minusIcon.getWidth();
						penddingBitmap = minusIcon;
						deltaY = -offsetMinus;
					} else {
						deltaX += minusIcon.getWidth();
						penddingBitmap = plusIcon;
					}
				}
				if (penddingBitmap == null) {
					releaseLen = minusIcon.getWidth();
					deltaX += minusIcon.getWidth();
				} else {
					releaseLen = minusIcon.getWidth();
				}
				current.setX(left);
				current.setY(top);
				HashMap<Integer, Note> targetOrCurrentBlackNotes = null;
				if (isTarget) {
					targetOrCurrentBlackNotes = targetBlackNotes;
				} else {
					targetOrCurrentBlackNotes = currentBlackNotes;
				}
				pointLen = releaseLen + wholeIcon.getWidth();
				// Passing -pointLen makes needOffset move current right by pointLen for each
				// overlap. The returned count is then added to deltaX, so the head and accidental
				// follow.
				int needOffset = needOffset(targetOrCurrentBlackNotes, current, gap, -pointLen, 0);
				if (needOffset > 0) {
					current.setX(left + needOffset * pointLen);
				}
				deltaX += needOffset * pointLen;
				if (penddingBitmap != null) {
					canvas.drawBitmap(penddingBitmap, left + deltaX,
							top + offsetMinus + deltaY, paint);
				}
				targetOrCurrentBlackNotes.put(tone, current);
			}

			// No sharp or flat here. A natural is drawn one restoreIcon width before the base x,
			// and only when isContains finds the tone. Each overlap moves the note left by the
			// whole-note width plus the natural width, and deltaX goes negative by the same
			// amount.
			if (toneInfo.getTime() == 0) { // 绘制白键
				y = y - space * extraPosition; // 得到音符(包括加花元素)在谱表中的center
				x = endSingnalX + noteLeft - restoreIcon.getWidth();
				float top = y - offsetMinus;
				current.setX(x);
				current.setY(top);
				HashMap<Integer, Note> targetOrCurrentWhiteNotes = null;
				if (isTarget) {
					targetOrCurrentWhiteNotes = targetWhiteNotes;
				} else {
					targetOrCurrentWhiteNotes = currentWhiteNotes;
				}
				pointLen = wholeIcon.getWidth() + restoreIcon.getWidth();
				int needOffset = needOffset(targetOrCurrentWhiteNotes, current, gap, pointLen, 0);
				if (needOffset > 0) {
					Log.i("info", "-------------------白键---needOffset");
					deltaX -= needOffset * pointLen;
					current.setX(x - needOffset * pointLen);
				}
				if (isContains) {
					canvas.drawBitmap(restoreIcon, x - needOffset * pointLen, top, paint);
				}
				targetOrCurrentWhiteNotes.put(tone, current);
			}
		} else { // 音符低于中心音
			// Same placement as the black-key branch above, except that y moves down for positions
			// below the center.
			if (toneInfo.getTime() == 1) { // 绘制黑键
				y = y + space * extraPosition; // 得到音符(包括加花元素)在谱表中的center
				x = endSingnalX + noteLeft;
				float releaseLen = 0f;
				float left = x - minusIcon.getWidth();
				float top = y - gap;
				deltaX = wholeIcon.getWidth();
				Bitmap penddingBitmap = null;
				float deltaY = 0;
				if (!isContains) {
					if (!isPlus) {
						deltaX += minusIcon.getWidth();
						penddingBitmap = minusIcon;
						deltaY = -offsetMinus;
					} else {
						deltaX += minusIcon.getWidth();
						penddingBitmap = plusIcon;
					}
				}
				if (penddingBitmap == null) {
					releaseLen = minusIcon.getWidth();
					deltaX += minusIcon.getWidth();
				} else {
					releaseLen = minusIcon.getWidth();
				}
				current.setX(left);
				current.setY(top);
				HashMap<Integer, Note> targetOrCurrentBlackNotes = null;
				if (isTarget) {
					targetOrCurrentBlackNotes = targetBlackNotes;
				} else {
					targetOrCurrentBlackNotes = currentBlackNotes;
				}
				pointLen = releaseLen + wholeIcon.getWidth();
				int needOffset = needOffset(targetOrCurrentBlackNotes, current, gap, -pointLen, 0);
				if (needOffset > 0) {
					current.setX(left + needOffset * pointLen);
				}
				deltaX += needOffset * pointLen;
				if (penddingBitmap != null) {
					canvas.drawBitmap(penddingBitmap, left + deltaX,
							top + offsetMinus + deltaY, paint);
				}
				targetOrCurrentBlackNotes.put(tone, current);
			}

			// Same placement as the white-key branch above, with y moving down.
			if (toneInfo.getTime() == 0) { // 绘制白键
				y = y + space * extraPosition; // 得到音符(包括加花元素)在谱表中的center
				x = endSingnalX + noteLeft - restoreIcon.getWidth();
				x += deltaX;
				float top = y - offsetMinus;
				current.setX(x);
				current.setY(top);
				HashMap<Integer, Note> targetOrCurrentWhiteNotes = null;
				if (isTarget) {
					targetOrCurrentWhiteNotes = targetWhiteNotes;
				} else {
					targetOrCurrentWhiteNotes = currentWhiteNotes;
				}
				pointLen = wholeIcon.getWidth() + restoreIcon.getWidth();
				int needOffset = needOffset(targetOrCurrentWhiteNotes, current, gap, pointLen, 0);
				if (needOffset > 0) {
					Log.i("info", "-------------------白键---needOffset");
					deltaX -= needOffset * pointLen;
					current.setX(x - needOffset * pointLen);
				}
				if (isContains) {
					canvas.drawBitmap(restoreIcon, x - needOffset * pointLen, top, paint);
				}
				targetOrCurrentWhiteNotes.put(tone, current);
			}
		}

		// The head is drawn at the base plus deltaX, and the same deltaX goes to drawExraLine so
		// the ledger lines sit under the moved head.
		canvas.drawBitmap(wholeIcon, endSingnalX + noteLeft + deltaX, y, paint);
		// The callback fires only for a target tag that asks for it and only when a listener is
		// set.
		if (tag.isTarget() && tag.isNeedCallBack()) {
			if (onTargetToneDraw != null) {
				onTargetToneDraw.onDrawTarget(toneInfo);
			}
		}
		drawExraLine(canvas, extraPosition, y, deltaX);
	}

	/**
	 * Scans the map for any note that Note.isOverlap reports against current. On the first hit,
	 * current's x is reduced by needOffset and the scan restarts from the beginning with count +
	 * 1. The result is the number of shifts made, 0 when nothing overlaps or the map is empty.
	 */
	public static int needOffset(HashMap<Integer, Note> map, Note current, float gap,
			float needOffset, int count) {
		Set<Integer> tones = map.keySet();
		Iterator iterator = tones.iterator();
		while (iterator.hasNext()) {
			int tone = (int) iterator.next();
			Note note = map.get(tone);
			tone = note.getTone();
			float x = note.getX();
			float y = note.getY();
			if (Note.isOverlap(note, current, gap)) {
				current.setX(current.getX() - needOffset);
				return needOffset(map, current, gap, needOffset, (count + 1));
			}
		}
		return count;
	}

	/**
	 * Iterates every entry and counts it, so the result equals the number of entries.
	 */
	public static int needOffset(HashMap<Integer, Note> map, Note current, float gap) {
		int offset = 0;
		Set<Integer> tones = map.keySet();
		Iterator iterator = tones.iterator();
		while (iterator.hasNext()) {
			int tone = (int) iterator.next();
			Note note = map.get(tone);
			tone = note.getTone();
			float x = note.getX();
			float y = note.getY();
			offset++;
		}
		return offset;
	}

	public int overlapCount() {
		return 0;
	}

	private void drawExraLine(Canvas canvas, int extraPosition, float tmpY, float deltaX) {
		// Ledger lines span the head width plus extraLinePadding on each side, shifted by the same
		// deltaX as the head.
		float left = endSingnalX + noteLeft + deltaX - extraLinePadding;
		float right = deltaX + endSingnalX + noteLeft + wholeIcon.getWidth() + extraLinePadding;
		int extraLineCount = 0;
		float offset = 0;
		float y = 0;
		// A treble-clef note below the center gets one line under the treble staff for positions 5
		// and 6, and lines under the bass staff for positions past 15. Bass-clef notes above the
		// center mirror this upward.
		if (staff.getStaffMode() == 3) {// 大谱表
			if (noteCenterLineMode == TREBLE_CENTER_TONE) { // 高音谱
				if (tone < noteCenterLineMode) { // 高音谱绘制低音谱的加花元素
					if (extraPosition > 4 && extraPosition <= 6) {
						extraLineCount = 2;
						offset = gap;
						y = trebleLines.get(4).getStartY();
					}
					if (extraPosition > 15) {
						extraLineCount = extraPosition - 15;
						offset = gap;
						y = bassLines.get(4).getStartY();
					}
				} else {
					if (extraPosition > 4) {// 高音谱谱表第一条线以上音符
						extraLineCount = extraPosition - 4;
						offset = -gap;
						y = trebleLines.get(0).getStartY();
					}
				}
			}
			if (noteCenterLineMode == BASS_CENTER_TONE) { // 低音谱
				if (tone > noteCenterLineMode) { // 低音谱绘制高音谱的加花元素
					if (extraPosition > 4 && extraPosition <= 6) { // 低音谱第一条线以上的线
						extraLineCount = 2;
						offset = -gap;
						y = bassLines.get(0).getStartY();
					}
					if (extraPosition > 15) {
						extraLineCount = extraPosition - 15;
						y = trebleLines.get(0).getStartY();
						offset = -gap;
					}
				} else { // 低音谱绘制低音谱的加花元素
					if (extraPosition > 4) { // 低音谱谱表最后一条线以下音符
						extraLineCount = extraPosition - 4;
						offset = gap;
						y = bassLines.get(4).getStartY();
					}
				}
			}
			// One line is drawn per two counted positions, each a gap further out from the
			// reference line. The 5–6 case therefore gives one line, and position 19 gives
			// (19-15)/2 = 2.
			for (int i = 0; i < extraLineCount / 2; i++) {
				y = y + offset;
				canvas.drawLine(left, y, right, y, staff.getLinePaint());
			}
		} else {
			List<Line> lines = null;
			if (staff.getStaffMode() == 1) { // 高音谱
				lines = trebleLines;
			}
			if (staff.getStaffMode() == 2) { // 低音谱
				lines = bassLines;
			}

			// Positions up to 4 stay within the five lines, so no ledger lines are drawn. Beyond
			// that, lines start from the bottom line (index 4) below the center or from the top
			// line (index 0) above it.
			if (tone < noteCenterLineMode) { // 音符低于中心音
				if (extraPosition <= 4) {
					extraLineCount = 0;
					offset = 0;
					y = 0;
				} else {
					extraLineCount = extraPosition - 4;
					offset = gap;
					y = lines.get(0 + 4).getStartY();
				}
			} else { // 音符不低于中心音
				if (extraPosition <= 4) {// 不超出谱表第一条线
					extraLineCount = 0;
					offset = 0;
					y = 0;
				} else {
					extraLineCount = extraPosition - 4;
					offset = -gap;
					y = lines.get(0).getStartY();
				}
			}
			// Example: position 8 beyond the staff gives a count of 4 and two lines at one and two
			// gaps out; position 5 gives a count of 1 and no line.
			for (int i = 0; i < extraLineCount / 2; i++) {
				y = y + offset;
				canvas.drawLine(left, y, right, y, staff.getLinePaint());
			}
		}
	}

	/**
	 * Walks one tone at a time from noteCenterLineMode toward t through the current key arrays.
	 * Where isWholeWhenDown is true the walk spends two tones: the first raises position and sets
	 * time to 1, the second advances index and returns time to 0. Other letters advance position
	 * and index together. Example, treble center 71 and t 73: c gives position 1 and index 2, then
	 * d's first tone gives position 2 and time 1.
	 */
	public ToneInfo findTone(int t) {
		ToneInfo toneInfo = new ToneInfo();
		String key = null;
		int time = 0;
		int position = 0;
		boolean isWhole = false;
		String[] compareKeyArr = null;
		int compareTone = 0;
		int keyIndex = 1;
		int index = 0;
		// When t equals the center the loop does not run, so position and time stay 0 and key is
		// the first DOWN letter.
		if (t <= noteCenterLineMode) { // 音符出现在中心线以下
			compareTone = noteCenterLineMode;
			compareKeyArr = keyArrDown;
			while (compareTone > t) {
				int ci = index % 7;
				key = compareKeyArr[ci];
				// keyIndex starts at 1 and changes by one at each "c" passed: up when t is above
				// 60, down otherwise. A negative result makes the key uppercase below.
				if ("c".equals(key)) {
					if (t > 60) {
						keyIndex++;
					} else {
						keyIndex--;
					}
				}
				isWhole = isWholeWhenDown(key);
				if (isWhole) { // 是整音
					if (time >= 1) {
						time = -1;
						index++;
					} else {
						position++;
					}
					time++;
				} else {
					position++;
					index++;
				}
				compareTone--;
			}
			// After the down walk the key is re-read at the final index; the up walk keeps the
			// last letter it visited.
			int ci = index % 7;
			key = compareKeyArr[ci];
		} else {// 音符出现在中心线以上
			compareTone = noteCenterLineMode;
			compareKeyArr = keyArrUp;
			index = 1;
			while (compareTone < t) {
				int ci = index % 7;
				key = compareKeyArr[ci];
				if ("c".equals(key)) {
					if (t > 60) {
						keyIndex++;
					} else {
						keyIndex--;
					}
				}
				isWhole = isWholeWhenDown(key);
				if (isWhole) {
					if (time >= 1) {
						time = -1;
						index++;
					} else {
						position++;
					}
					time++;
				} else {
					position++;
					index++;
				}
				compareTone++;
			}
		}

		// A time-1 tone sits between two letters. Sharps above the center, or flats below it, move
		// position back one step toward the center. Example: with flats and t 70 in treble, the
		// walk ends at position 1 and time 1, which becomes position 0, the center line.
		if (time == 1) {
			if (isPlus) {
				if (noteCenterLineMode == BASS_CENTER_TONE) {
					if (t > BASS_CENTER_TONE)
						position--;
				}
				if (noteCenterLineMode == TREBLE_CENTER_TONE) {
					if (t > TREBLE_CENTER_TONE)
						position--;
				}
			} else {
				if (noteCenterLineMode == BASS_CENTER_TONE) {
					if (t < BASS_CENTER_TONE)
						position--;
				}
				if (noteCenterLineMode == TREBLE_CENTER_TONE) {
					if (t < TREBLE_CENTER_TONE)
						position--;
				}
			}
		}

		toneInfo.setTime(time);
		if (keyIndex < 0) {
			key = paseCapital(key);
		}
		toneInfo.setKeyIndex(keyIndex);
		toneInfo.setPositionIndex(position);
		toneInfo.setWhole(isWhole);
		toneInfo.setKey(key);
		return toneInfo;
	}

	/**
	 * Same walk as findTone but it returns only keyIndex and picks its arrays from cMode, so it
	 * does not depend on drawNote. cMode must equal one of the two center tones for the arrays to
	 * be set.
	 */
	public static int findKeyIndex(int t, int cMode) {
		int keyIndex = 1;
		int index = 0;
		String[] compareKeyArr = null;
		int compareTone = 0;
		String[] keyArrUp = null;
		String[] keyArrDown = null;
		String key = null;

		if (cMode == TREBLE_CENTER_TONE) {
			keyArrDown = LOWER_ARR_DOWN_TREBLE;
			keyArrUp = LOWER_ARR_UP_TREBLE;
		}
		if (cMode == BASS_CENTER_TONE) {
			keyArrDown = LOWER_ARR_DOWN_BASS;
			keyArrUp = LOWER_ARR_UP_BASS;
		}
		if (t <= cMode) { // 音符出现在中心线以下
			compareTone = cMode;
			compareKeyArr = keyArrDown;
			int time = 0;
			while (compareTone > t) {
				int ci = index % 7;
				key = compareKeyArr[ci];
				if ("c".equals(key)) {
					if (t > 60) {
						keyIndex++;
					} else {
						keyIndex--;
					}
				}
				boolean isWhole = NotePainter.isWholeWhenDown(key);
				if (isWhole) { // 是整音
					if (time >= 1) {
						time = -1;
						index++;
					}
					time++;
				} else {
					index++;
				}
				compareTone--;
			}
			key = compareKeyArr[index % 7];
		} else {// 音符出现在中心线以上
			compareTone = cMode;
			compareKeyArr = keyArrUp;
			int time = 0;
			index = 1;
			while (compareTone < t) {
				int ci = index % 7;
				key = compareKeyArr[ci];
				if ("c".equals(key)) {
					if (t > 60) {
						keyIndex++;
					} else {
						keyIndex--;
					}
				}
				boolean isWhole = NotePainter.isWholeWhenDown(key);
				if (isWhole) { // 是整音
					if (time >= 1) {
						time = -1;
						index++;
					}
					time++;
				} else {
					index++;
				}
				compareTone++;
			}
		}
		return keyIndex;
	}

	/**
	 * 把小写字母转换成大写字母
	 */
	private static String paseCapital(String key) {
		// Returns the uppercase form of a lowercase letter a–g, and null for anything else,
		// uppercase letters included.
		if ("c".equals(key)) {
			key = "C";
			return key;
		}
		if ("d".equals(key)) {
			key = "D";
			return key;
		}
		if ("e".equals(key)) {
			key = "E";
			return key;
		}
		if ("f".equals(key)) {
			key = "F";
			return key;
		}
		if ("g".equals(key)) {
			key = "G";
			return key;
		}
		if ("a".equals(key)) {
			key = "A";
			return key;
		}
		if ("b".equals(key)) {
			key = "B";
			return key;
		}
		return null;
	}

	/**
	 * 判断音符是否是整音
	 */
	private static boolean isWholeWhenUp(String key) {
		// Checks only the first character, in either case. It gives true for c, d, f, g and a, and
		// false for e, b or any other character.
		String tmp = key.charAt(0) + "";
		if (tmp.equals("c") || tmp.equals("C")) {
			return true;
		}
		if (tmp.equals("d") || tmp.equals("D")) {
			return true;
		}
		if (tmp.equals("e") || tmp.equals("E")) {
			return false;
		}
		if (tmp.equals("f") || tmp.equals("F")) {
			return true;
		}
		if (tmp.equals("g") || tmp.equals("G")) {
			return true;
		}
		if (tmp.equals("a") || tmp.equals("A")) {
			return true;
		}
		if (tmp.equals("b") || tmp.equals("B")) {
			return false;
		}
		return false;
	}

	/**
	 * True for d, e, g, a and b; false for c, f and anything else. In both of findTone's walks the
	 * letter checked is the upper of the two letters being stepped between, so true means the walk
	 * needs two tones to reach the letter below it.
	 */
	private static boolean isWholeWhenDown(String key) {
		boolean isWhole = false;
		String tmp = key.charAt(0) + "";
		if (tmp.equals("c") || tmp.equals("C")) {
			isWhole = false;
		}
		if (tmp.equals("d") || tmp.equals("D")) {
			isWhole = true;
		}
		if (tmp.equals("e") || tmp.equals("E")) {
			isWhole = true;
		}
		if (tmp.equals("f") || tmp.equals("F")) {
			isWhole = false;
		}
		if (tmp.equals("g") || tmp.equals("G")) {
			isWhole = true;
		}
		if (tmp.equals("a") || tmp.equals("A")) {
			isWhole = true;
		}
		if (tmp.equals("b") || tmp.equals("B")) {
			isWhole = true;
		}
		return isWhole;
	}

	/**
	 * Result of findTone. time is 0 or 1 and selects drawNote's branch, positionIndex counts
	 * half-gap steps from the center line, key is the letter reached and keyIndex is the "c"
	 * counter. As an inner class, each instance belongs to a NotePainter.
	 */
	public class ToneInfo {
		private int keyIndex;
		private String key;
		private int positionIndex;
		private int time;
		private boolean isWhole;

		public int getKeyIndex() {
			return keyIndex;
		}

		public void setKeyIndex(int keyIndex) {
			this.keyIndex = keyIndex;
		}

		public String getKey() {
			return key;
		}

		public void setKey(String key) {
			this.key = key;
		}

		public int getPositionIndex() {
			return positionIndex;
		}

		public void setPositionIndex(int positionIndex) {
			this.positionIndex = positionIndex;
		}

		public int getTime() {
			return time;
		}

		public void setTime(int time) {
			this.time = time;
		}

		public boolean isWhole() {
			return isWhole;
		}

		public void setWhole(boolean isWhole) {
			this.isWhole = isWhole;
		}
	}

	/**
	 * Removes this tone's placement from both target maps, so later notes are no longer shifted
	 * around it; absent tones are ignored.
	 */
	public void removeTargetNoteInfo(Integer tone) {
		if (targetBlackNotes.containsKey(tone)) {
			targetBlackNotes.remove(tone);
		}
		if (targetWhiteNotes.containsKey(tone)) {
			targetWhiteNotes.remove(tone);
		}
	}

	/**
	 * Same as removeTargetNoteInfo, for the current maps.
	 */
	public void removeCurrentNoteInfo(Integer tone) {
		if (currentBlackNotes.containsKey(tone)) {
			currentBlackNotes.remove(tone);
		}
		if (currentWhiteNotes.containsKey(tone)) {
			currentWhiteNotes.remove(tone);
		}
	}

	/**
	 * After this, needOffset sees no earlier target notes and places the next target note without
	 * shifting it.
	 */
	public void clearTargetNoteInfo() {
		targetBlackNotes.clear();
		targetWhiteNotes.clear();
	}

	public void clearCurrentNoteInfo() {
		currentBlackNotes.clear();
		currentWhiteNotes.clear();
	}

	/**
	 * Takes effect only in grand-staff mode, because in modes 1 and 2 drawNote overwrites it.
	 */
	public void setNoteCenterLineMode(int noteCenterLineMode) {
		this.noteCenterLineMode = noteCenterLineMode;
	}

	public int getNoteCenterLineMode() {
		return noteCenterLineMode;
	}

	public float getNoteLeft() {
		return noteLeft;
	}

	public void setNoteLeft(float noteLeft) {
		this.noteLeft = noteLeft;
	}

	public float getExtraLinePadding() {
		return extraLinePadding;
	}

	public void setExtraLinePadding(float extraLinePadding) {
		this.extraLinePadding = extraLinePadding;
	}

	public float getTargetNoteLeft() {
		return targetNoteLeft;
	}

	public void setTargetNoteLeft(float targetNoteLeft) {
		this.targetNoteLeft = targetNoteLeft;
	}

	public OnTargetToneDraw getOnTargetToneDraw() {
		return onTargetToneDraw;
	}

	public void setOnTargetToneDraw(OnTargetToneDraw onTargetToneDraw) {
		this.onTargetToneDraw = onTargetToneDraw;
	}

	/**
	 * Returns the shared static arrays chosen by the latest drawNote, or null before the first
	 * call.
	 */
	public String[] getKeyArrUp() {
		return keyArrUp;
	}

	public String[] getKeyArrDown() {
		return keyArrDown;
	}

}
