/*
 * Computes where each piano key of a tone range sits on a panel of a given width and height, with
 * an optional gap between keys. The constructor derives white and black key sizes from the
 * white-key count and builds a per-octave table of lane offsets. It then caches one key rectangle
 * and one black-key-wide horizontal lane per tone, and the public getters look these up by tone
 * minus the start tone. The two draw methods paint the cached lanes and keys at fixed vertical
 * positions.
 */
package cn.cyletro.projectbase.presentation.customviews;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class KeyPanelLayout {

    private final static int STANDARD_START_KEY_TONE = 21;

    /**
     * Tones 21 to 108 give 88 keys.
     */
    private final static int STANDARD_KEY_TOTAL = 108 - STANDARD_START_KEY_TONE + 1;                //标准琴键数

    private final static float bwHeightKeyRatio = 0.57142857142f;

    private final int keyAllTotal;                    //琴键总数

    private float gap = 0;                          //间隙

    private float panelWidth;                            //长度

    private float panelHeight;                           //高度

    private float whiteKeyHeight;                             //白键高度

    private float blackKeyHeight;                             //黑键高度

    private float standardWhiteKeyWidth;                  //完整按键的宽度（包括间距）

    private final int keyWhiteTotal;                                //白键数量
    private final int startKeyTone;                                //起始音，默认A0

    private float standardRangeWidth;                     //一个octave的标准长度

    private final static int KEY_RANGE_NUMBER = 12;               //以12个半音为一个落键组

    /**
     * Left edge, within one octave, of the lane for each of the 12 semitones.
     */
    private float[] xRange = new float[KEY_RANGE_NUMBER + 1];                //octave中每个半音的横向坐标范围

    private float whiteKeyWidth;                              //白键宽度

    private float blackKeyWidth;                              //黑键宽度

    private List<Pair<Float, Float>> pairList;
    private List<RectF> rectList;


    public KeyPanelLayout(float panelWidth, float panelHeight) {
        this(panelWidth, panelHeight, 0);
    }

    public KeyPanelLayout(float panelWidth, float panelHeight, float gap) {
        this(panelWidth, panelHeight, STANDARD_START_KEY_TONE, 108, gap);
    }

    /**
     * Tones are taken modulo 12, with remainders 1, 3, 6, 8 and 10 black. startKeyTone must be
     * white, because every lane is measured through getIndexOfWhiteInRange(startKeyTone), which
     * throws for a black tone.
     */
    public KeyPanelLayout(float panelWidth, float panelHeight, int startKeyTone, int endKeyTone, float gap) {
        rectList = new ArrayList<>();
        pairList = new ArrayList<>();
        this.panelWidth = panelWidth;
        this.panelHeight = panelHeight;
        this.gap = gap;
        this.startKeyTone = startKeyTone;
        keyAllTotal = endKeyTone - startKeyTone + 1;
        this.keyWhiteTotal = getWhiteKeyCount();
        whiteKeyHeight = panelHeight - 2 * gap;
        blackKeyHeight = whiteKeyHeight * bwHeightKeyRatio;
        // For the default range 21 to 108 there are 52 white keys, so a 1040-wide panel with no
        // gap gives 20 per white key, 140 per octave and a black width of 80/7, about 11.43.
        standardWhiteKeyWidth = (panelWidth - gap) / keyWhiteTotal;
        standardRangeWidth = standardWhiteKeyWidth * 7;
        whiteKeyWidth = standardWhiteKeyWidth - gap;
        // Sized so that seven black-width lanes plus seven gaps exactly fill the last four white
        // widths of an octave.
        blackKeyWidth = (standardWhiteKeyWidth * 4 - gap * 7) / 7;
        // Must run after the widths above and before the loops below, which read xRange.
        initToneXInRange();

        for (int i = startKeyTone; i <= endKeyTone; i++) {
            rectList.add(_getToneKeyLayout(i));
        }

        for (int i = startKeyTone; i <= endKeyTone; i++) {
            pairList.add(_getBaselineKeyX(i));
        }
    }

    /**
     * The lane for any tone, black or white, starts at its octave offset and is one black-key
     * width wide.
     */
    protected Pair<Float, Float> _getBaselineKeyX(int tone) {
        float l = this.getBaselineKeyStartX(tone);

        float r = l + blackKeyWidth;
        return new Pair<>(l, r);
    }

    /**
     * A tone outside the constructed range throws from the list lookup.
     */
    public Pair<Float, Float> getBaselineKeyX(int tone) {
        int index = tone - startKeyTone;
        return pairList.get(index);
    }

    private RectF _getToneKeyLayout(int tone) {
        float l = getKeyStartX(tone);
        float r = l + getKeyWidth(tone);

        float t = gap;
        // Black keys stop at blackKeyHeight minus gap; white keys reach the panel bottom minus
        // gap.
        float b = (isBlack(tone) ? blackKeyHeight : panelHeight) - gap;
        return new RectF(l, t, r, b);
    }


    public RectF getToneKeyLayout(int tone) {
        int index = tone - startKeyTone;
        return rectList.get(index);
    }

    /**
     * Black keys sit on their lane; white keys are placed by how many white keys precede them from
     * the start tone.
     */
    private float getKeyStartX(int tone) {
        if (isBlack(tone)) {
            return getBaselineKeyStartX(tone);
        } else {
            int i = getIndexOfWhite(tone);
            return standardWhiteKeyWidth * i + gap;
        }
    }

    public float getKeyWidth(int tone) {
        if (isBlack(tone)) {
            return blackKeyWidth;
        }
        return whiteKeyWidth;
    }

    protected float getBaselineKeyStartX(int tone) {
        int mod = tone % KEY_RANGE_NUMBER;
        int div = tone / KEY_RANGE_NUMBER;

        // Shifts octave positions so the start tone lands at the left edge. With start 21 the
        // shift is 5 white widths plus one octave, and in the 20-wide example tone 22 gets 140 +
        // 117.14 - 240 = 17.14.
        return standardRangeWidth * div + xRange[mod] - (getIndexOfWhiteInRange(startKeyTone) * standardWhiteKeyWidth
                + (startKeyTone / KEY_RANGE_NUMBER * standardRangeWidth));
    }

    protected Integer getIndexOfWhiteInRange(int tone) {

        int tonenumberInRange = tone % KEY_RANGE_NUMBER;

        if (isBlack(tonenumberInRange)) {
            throw new RuntimeException("not white key");
        }

        int index = 0;

        // Counts the white remainders from 0 up to the tone's remainder and returns that count
        // minus one, e.g. remainder 9 gives 5.
        for (int i = 0; i <= tonenumberInRange; i++) {
            if (!isBlack(i)) {
                index += 1;
            }
        }
        return index - 1;
    }

    public Integer getIndexOfWhite(int tone) {

        int total = 0;

        // Zero-based count of white tones from the start tone up to tone; null when there are
        // none, as for a tone below the start.
        for (int i = this.startKeyTone; i <= tone; i++) {
            if (!isBlack(i)) {
                total += 1;
            }
        }

        if (total > 0) {
            return total - 1;
        }

        return null;
    }

    public static boolean isBlack(int tone) {
        int index = tone % KEY_RANGE_NUMBER;
        return index == 1 || index == 3 || index == 6 || index == 8 || index == 10;
    }


    private void initToneXInRange() {
        // The first five lanes are centred in five equal slots spanning the first three white
        // widths. Lanes 5 to 11 follow one another from the fourth white width, one black width
        // plus one gap apart.
        float total = ((standardWhiteKeyWidth * 3) - gap) / 5;
        xRange[0] = gap + total * (float) .5 - blackKeyWidth / 2;
        xRange[1] = gap + total * (float) 1.5 - blackKeyWidth / 2;
        xRange[2] = gap + total * (float) 2.5 - blackKeyWidth / 2;
        xRange[3] = gap + total * (float) 3.5 - blackKeyWidth / 2;
        xRange[4] = gap + total * (float) 4.5 - blackKeyWidth / 2;
        xRange[5] = standardWhiteKeyWidth * 3 + gap;
        xRange[6] = xRange[5] + gap + blackKeyWidth;
        xRange[7] = xRange[6] + gap + blackKeyWidth;
        xRange[8] = xRange[7] + gap + blackKeyWidth;
        xRange[9] = xRange[8] + gap + blackKeyWidth;
        xRange[10] = xRange[9] + gap + blackKeyWidth;
        xRange[11] = xRange[10] + gap + blackKeyWidth;
        xRange[12] = standardRangeWidth;
    }

    private int getWhiteKeyCount() {

        int total = 0;
        for (int i = 0; i < this.keyAllTotal; ++i) {
            int tone = this.startKeyTone + i;
            if (!isBlack(tone)) {
                total += 1;
            }
        }
        return total;
    }

    public void drawAllBaseline(Canvas canvas, Paint paint) {
        paint.setColor(0x99000000);
        // Each lane is drawn as a bar between y 100 and 150.
        for (int i = this.startKeyTone; i < this.startKeyTone + this.keyAllTotal; i++) {
            Pair<Float, Float> bk = this.getBaselineKeyX(i);
            canvas.drawRect(bk.first.intValue(),
                    100,
                    bk.second.intValue(),
                    150,
                    paint);
        }
    }

    public void drawAllKey(Canvas canvas, Paint paint) {
        for (int i = this.startKeyTone; i < this.startKeyTone + this.keyAllTotal; i++) {
            RectF layout = this.getToneKeyLayout(i);
            // Keys are drawn as bars from y 153, 20 tall for black keys and 50 for white keys.
            int offset = isBlack(i) ? 20 : 50;
            paint.setColor(isBlack(i) ? 0xff000000 : 0x66000000);
            canvas.drawRect(layout.left, 153, layout.right, 153 + offset, paint);
        }
    }

}
