/*
 * Computes the horizontal geometry of each key in a range of note codes so a piano view can place
 * white and black keys. The constructor checks the range and then runs calculateKeyCount once.
 * That call widens the range to start and end on white keys, fills a map from note code to KeyInfo
 * and counts the keys. Codes are classified by their remainder modulo 12 against fixed base
 * tables, and the getters turn a KeyInfo into new RectF objects.
 */
package cn.cyletro.projectbase.presentation.customviews.pianoview;

import android.graphics.RectF;

import java.util.HashMap;
import java.util.Map;

public class PianoKeyLayout {

    /** 一组琴键总的琴键数 */

    private static final int[] BASE_KEY_CODE_PER_GROUP = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 0};

    /** 一组琴键中的白键的音符代码 */
    private static final int[] BASE_WHITE_KEY_CODE_PER_GROUP = new int[]{2, 4, 5, 7, 9, 11, 0};

    /** 一组琴键中的黑键的音符代码 */
    private static final int[] BASE_BLACK_KEY_CODE_PER_GROUP = new int[]{1, 3, 6, 8, 10};


    /** 默认midi范围起始定位  */
    public static final int PIANO_DEFAULT_RANGE_START = 21;
    /** 默认midi范围结束定位 */
    public static final int PIANO_DEFAULT_RANGE_END = 108;

    /** 白键的位置类型 */
    private static final int BASE_WHITE_KEY_REGULAR_CENTER = 0x1;           // 居正位置，居中
    /**
     * Position types of white keys, chosen per base code through BASE_WHITE_KEY_REGULAR. Types 1
     * to 3 use the small bottom width and types 4 to 7 the big one, and each type fixes how much
     * of the top is cut on the left and on the right.
     */
    private static final int BASE_WHITE_KEY_REGULAR_RIGHT = 0x2;             //靠右
    private static final int BASE_WHITE_KEY_REGULAR_LEFT = 0x3;              //靠左
    private static final int BASE_WHITE_KEY_REGULAR_CENTER_LEFT = 0x4;      //居中靠左
    private static final int BASE_WHITE_KEY_REGULAR_CENTER_RIGHT = 0x5;     //居中靠右
    private static final int BASE_WHITE_KEY_REGULAR_CENTER_MOST_LEFT = 0x6;     //居最左
    private static final int BASE_WHITE_KEY_REGULAR_CENTER_MOST_RIGHT = 0x7;     //居最右

    /** 黑键的位置类型 */
    private static final int BASE_BLACK_KEY_REGULAR_CENTER = 0x1;           // 居正位置居中
    private static final int BASE_BLACK_KEY_REGULAR_RIGHT = 0x2;              //靠右
    private static final int BASE_BLACK_KEY_REGULAR_LEFT = 0x3;              //靠左


    /** 一组中各白键的位置类型 */
    private static final int[] BASE_WHITE_KEY_REGULAR = new int[]{0x1,0x2,0x6,0x4,0x5,0x7,0x3};
    /** 一组中各黑键的位置类型 */
    private static final int[] BASE_BLACK_KEY_REGULAR = new int[]{0x3,0x2,0x3,0x1,0x2};
    /**
     * This is 12, so keyCode % 12 is the base code looked up in the white table {2,4,5,7,9,11,0}
     * and the black table {1,3,6,8,10}; the position-type tables follow the same order.
     */
    private static final int KEY_COUNT_PER_GROUP = BASE_KEY_CODE_PER_GROUP.length;
    /**
     * The bottom edges span the full key width. For white keys the top edges leave out the black
     * keys beside them, and for black keys the top edges equal the bottom ones. height is the full
     * height for white keys and two thirds of it for black keys.
     */
    public class KeyInfo{
        public float bottomLeft;
        public float bottomRight;
        public float topLeft;
        public float topRight;
        public float height;
        public int regular;
    }
    private int startKeyCode = PIANO_DEFAULT_RANGE_START;
    private int endKeyCode = PIANO_DEFAULT_RANGE_END;
    private Map<Integer, KeyInfo> keyInfos = new HashMap<>();
    /**
     * 白键间隔宽度
     */
    private float borderWidth;
    /**
     * 白键底部大宽度
     */
    private float whiteBottomBigWidth;
    /**
     * 白键底部小宽度
     */
    private float whiteBottomSmallidth;
    private int width, height;
    private int whiteKeySize;
    private int blackKeySize;
    private int KeySize;
    public PianoKeyLayout(int startKeyCode,
                          int endKeyCode,
                          int width,
                          int height,
                          float borderWidth) {
        // The check runs before widening, so a black start can still drop by one; for example, 3
        // becomes 2.
        if (startKeyCode >= endKeyCode || startKeyCode < 2) {
            throw new IllegalArgumentException("startKeyCode must greater than 1 and less than endKeyCode !");
        }
        this.startKeyCode = startKeyCode;
        this.endKeyCode = endKeyCode;
        this.width = width;
        this.height = height;
        this.borderWidth = borderWidth;
        calculateKeyCount();
    }
    public PianoKeyLayout(int startKeyCode,
                          int endKeyCode,
                          int width,
                          float borderWidth) {
        this(startKeyCode, endKeyCode, width, 0, borderWidth);
    }

    /** 计算琴键布局与数量 */
    private void calculateKeyCount() {
        int st = checkKeyTypeByKeyCode(startKeyCode);
        int et = checkKeyTypeByKeyCode(endKeyCode);
        // 处理起始黑键
        if (st == PianoKey.KEY_TYPE_BLACK) {
            // 起始键是黑键，扩充个小面积的白键空间进行运算
            this.startKeyCode -= 1; // 扩充之
        }
        // A black start moves down by one and a black end moves up by one. Every black base minus
        // or plus one is a white base, so the range always begins and ends on a white key; for
        // example, 61..70 becomes 60..71.
        if(et == PianoKey.KEY_TYPE_BLACK){
            // 结束键是黑键，同样扩充一个白键
            this.endKeyCode += 1;
        }
        // part is one equal slot per code in the range. White bottoms are 7/4 and 5/3 slots wide,
        // so a group of twelve codes, with three small and four big white keys, spans 3*5/3 +
        // 4*7/4 = 12 slots.
        float part = (float) width / (endKeyCode - startKeyCode + 1);
        whiteBottomBigWidth = part * 7.0f / 4.0f;
        whiteBottomSmallidth = part * 5.0f / 3.0f;
        // Overwrites the width field with one slot less and recomputes part and both widths from
        // it. For example, 1440 px over 48..59 gives part 120, then width 1320 and part 110, so
        // the small width is about 183.3 and the big width 192.5.
        width = (int)(width - part);
        part = (float) width / (endKeyCode - startKeyCode + 1);
        whiteBottomBigWidth = 7.0f * part / 4.0f;
        whiteBottomSmallidth = 5.0f * part / 3.0f;
        // 上一个白键的音符代码
        int lastWhiteKeyCode = startKeyCode;
        // lastWhiteKeyCode starts at startKeyCode, which has no map entry yet, so the first white
        // key begins at x = 0. After that, each white key starts at the bottomRight of the
        // previous white key.
        for (int i = startKeyCode; i <= endKeyCode; i++) {
            int no = i- startKeyCode;
            KeyInfo keyInfo = new KeyInfo();

            float lastBottomLeft = 0f, lastBottomRight = 0f, bottomLeft = 0f, bottomRight = 0f, topLeft = 0f, topRight = 0f, height = 0;
            int keyType = checkKeyTypeByKeyCode(i);
            int regular = -1;
            if(keyType == PianoKey.KEY_TYPE_BLACK){
                regular = checkBlackKeyRegular(i);
                // 黑键偏移量取决于起始白键的位置类型
                switch (checkWhiteKeyRegular(startKeyCode))
                {
                    // A black key sits at slot no*part plus an offset set by the type of the start
                    // key; types 3 and 6 match no case and keep offset 0. With start 48 and part
                    // 110, key 49 spans 110..220 and key 51 spans 330..440.
                    case 1:
                        lastBottomLeft = 2 * part - whiteBottomSmallidth;
                        break;
                    case 2:
                        lastBottomLeft = part - (2 * part - whiteBottomSmallidth);
                        break;
                    case 4:
                        lastBottomLeft = 2 * part - whiteBottomBigWidth;
                        break;
                    case 5:
                        lastBottomLeft = part / 2;
                        break;
                    case 7:
                        lastBottomLeft = part - (2 * part - whiteBottomBigWidth);
                        break;
                }
                bottomLeft = no * part + lastBottomLeft;
                bottomRight = bottomLeft + part;
                topLeft = bottomLeft;
                topRight = bottomRight;
                // this.height is an int, so two thirds is truncated before conversion; for
                // example, 100 gives 66.
                height = this.height * 2 / 3;
                blackKeySize ++;
            }

            if(keyType == PianoKey.KEY_TYPE_WHITE){
                regular = checkWhiteKeyRegular(i);
                KeyInfo lastKey = keyInfos.get(lastWhiteKeyCode);
                if(lastKey != null){
                    lastBottomRight = lastKey.bottomRight;
                }
                switch (regular)
                {
                    // Each case places the bottom right after the last white key and trims the top
                    // by the black keys beside it. With part 110, key 48 (type 3) gets a top of
                    // 0..110 and key 50 (type 1) gets a top of 220..330, leaving exactly the spans
                    // of keys 49 and 51.
                    case 1:
                        bottomLeft = lastBottomRight;
                        bottomRight = whiteBottomSmallidth + lastBottomRight;
                        topLeft = 2 * part - whiteBottomSmallidth + lastBottomRight;
                        topRight = bottomRight - (2 * part - whiteBottomSmallidth);
                        break;
                    case 2:
                        bottomLeft = lastBottomRight;
                        bottomRight = whiteBottomSmallidth + lastBottomRight;
                        topLeft = part - (2 * part - whiteBottomSmallidth) + lastBottomRight;
                        topRight = bottomRight;
                        break;
                    case 3:
                        bottomLeft = lastBottomRight;
                        bottomRight = whiteBottomSmallidth + lastBottomRight;
                        topLeft = bottomLeft;
                        topRight = bottomRight - (part - (2 * part - whiteBottomSmallidth));
                        break;
                    case 4:
                        bottomLeft = lastBottomRight;
                        bottomRight = whiteBottomBigWidth + lastBottomRight;
                        topLeft = 2 * part - whiteBottomBigWidth + lastBottomRight;
                        topRight = bottomRight - part / 2;
                        break;
                    case 5:
                        bottomLeft = lastBottomRight;
                        bottomRight = whiteBottomBigWidth + lastBottomRight;
                        topLeft = part / 2 + lastBottomRight;
                        topRight = bottomRight - (2 * part - whiteBottomBigWidth);
                        break;
                    case 6:
                        bottomLeft = lastBottomRight;
                        bottomRight = whiteBottomBigWidth + lastBottomRight;
                        topLeft = bottomLeft;
                        topRight = bottomRight - (part - (2 * part - whiteBottomBigWidth));
                        break;
                    case 7:
                        bottomLeft = lastBottomRight;
                        bottomRight = whiteBottomBigWidth + lastBottomRight;
                        topLeft = part - (2 * part - whiteBottomBigWidth) + lastBottomRight;
                        topRight = bottomRight;
                        break;
                }
                height = this.height;
                whiteKeySize++;
                lastWhiteKeyCode = i;
            }
            keyInfo.regular = regular;
            keyInfo.bottomLeft = bottomLeft;
            keyInfo.bottomRight = bottomRight;
            keyInfo.topLeft = topLeft;
            keyInfo.topRight = topRight;
            keyInfo.height = height;
            keyInfos.put(i, keyInfo);
        }
    }

    /**
     * A code outside getStartKeyCode..getEndKeyCode finds no map entry, so the dereference throws
     * NullPointerException.
     */
    public RectF getBottomRectF(int keyCode) {
        KeyInfo key = keyInfos.get(keyCode);
        return new RectF(key.bottomLeft, 0, key.bottomRight, key.height);
    }
    /**
     * Insets the top edges by borderWidth on each side; for example, a top of 220..330 with
     * borderWidth 2 gives 222..328.
     */
    public RectF getTopRectF(int keyCode) {
        KeyInfo key = keyInfos.get(keyCode);
        return new RectF(key.topLeft + borderWidth, 0, key.topRight  -borderWidth, key.height);
    }
    public KeyInfo getKeyInfo(int keyCode) {
        return keyInfos.get(keyCode);
    }

    /**
     * 根据音符代码获取该键为白键的索引位置
     */
    @Deprecated
    private int indexOfCode(int keyCode) {
        // Counts white keys from startKeyCode and stops at the first white code at or above
        // keyCode, returning its zero-based white index. A code past the end yields the index of
        // the last white key.
        int index = -1;
        for (int i = startKeyCode; i <= endKeyCode; i++) {
            if (checkKeyTypeByKeyCode(i) == PianoKey.KEY_TYPE_WHITE) {
                index++;
                if (i >= keyCode) {
                    break;
                }
            }
        }
        return index;
    }
    /**
     * 根据音符代码获取该键为白键的索引位置
     */
    private int indexOfCode(int keyCode, int keyType) {
        // A black code counts as the white key just above it. Base 0 is the last entry of the
        // white table, so it belongs to the previous group. With start 50 and key 60, this gives
        // (4 - 4) * 7 + 6 - 0 = 6.
        if (keyType == PianoKey.KEY_TYPE_BLACK) {
            keyCode += 1;
        }
        int offsetWhite = startKeyCode % KEY_COUNT_PER_GROUP;
        int keyBase = keyCode % KEY_COUNT_PER_GROUP;
        int group = keyCode / KEY_COUNT_PER_GROUP;
        if (keyBase == 0) {
            group--;
        }
        int offsetGroup = startKeyCode / KEY_COUNT_PER_GROUP;
        int offsetInGroup =  indexOf(offsetWhite, BASE_WHITE_KEY_CODE_PER_GROUP);
        int intIndex = (group - offsetGroup) * 7 + indexOf(keyBase, BASE_WHITE_KEY_CODE_PER_GROUP) - offsetInGroup;
        return intIndex;
    }



    public int checkKeyTypeByKeyCode(int keyCode) {
        if (isExist(keyCode % KEY_COUNT_PER_GROUP, BASE_BLACK_KEY_CODE_PER_GROUP)) {
            return PianoKey.KEY_TYPE_BLACK;
        }
        return PianoKey.KEY_TYPE_WHITE;
    }
    public int baseKey(int keyCode) {
        return keyCode % KEY_COUNT_PER_GROUP;
    }

    /**
     * Only white codes are valid here: a black code gives index -1 and the array access throws
     * ArrayIndexOutOfBoundsException. The same holds in reverse for checkBlackKeyRegular.
     */
    public int checkWhiteKeyRegular(int keyCode) {
        int index = indexOf(keyCode % KEY_COUNT_PER_GROUP, BASE_WHITE_KEY_CODE_PER_GROUP);
        return BASE_WHITE_KEY_REGULAR[index];
    }
    public int checkBlackKeyRegular(int keyCode) {
        int index = indexOf(keyCode % KEY_COUNT_PER_GROUP, BASE_BLACK_KEY_CODE_PER_GROUP);
        return BASE_BLACK_KEY_REGULAR[index];
    }

    public static boolean isExist(int item, int[] array) {
        for (int i = 0; i < array.length; i++) {
            if (array[i] == item) {
                return true;
            }
        }
        return false;
    }

    public int indexOf(int item, int[] array) {
        for (int i = 0; i < array.length; i++) {
            if (array[i] == item) {
                return i;
            }
        }
        return -1;
    }

    public int getWhiteKeySize() {
        return whiteKeySize;
    }

    public int getBlackKeySize() {
        return blackKeySize;
    }

    public int getKeySize() {
        return whiteKeySize + blackKeySize;
    }

    public int getStartKeyCode() {
        return startKeyCode;
    }

    public int getEndKeyCode() {
        return endKeyCode;
    }
}
