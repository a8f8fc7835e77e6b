/*
 * Holds a tone with a horizontal span: left and right edges as floats, read and written through
 * getL/setL and getR/setR. It also stores a white-key location code.
 */
package cn.cyletro.projectbase.kernel;

public class CoordinateInfo {
    private int tone;
    private float left;
    private int whiteKeyLocation;
    private float right;
    /**
     * The setter accepts any int without checking the range. A fresh instance holds 0, which
     * matches none of these constants.
     */
    public static final int WHITE_LOCATION_NOTHING = -1;
    public static final int WHITE_LOCATION_LEFT = 1;
    public static final int WHITE_LOCATION_CENTER = 2;
    public static final int WHITE_LOCATION_RIGHT = 3;

    public float getR() {
        return right;
    }

    public int getWhiteKeyLocation() {
        return whiteKeyLocation;
    }

    public void setWhiteKeyLocation(int whiteKeyLocation) {
        this.whiteKeyLocation = whiteKeyLocation;
    }

    public void setR(float right) {
        this.right = right;
    }

    public float getL() {
        return left;
    }

    public void setL(float left) {
        this.left = left;
    }

    public int getTone() {
        return tone;
    }

    public void setTone(int tone) {
        this.tone = tone;
    }
}
