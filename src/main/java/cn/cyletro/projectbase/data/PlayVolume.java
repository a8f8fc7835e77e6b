/*
 * Volume bounds 0 to 127, the MIDI seven-bit range, a PRELUDE level of 80, and ratios defaulting
 * to 1.0.
 */
package cn.cyletro.projectbase.data;

public class PlayVolume {
	public static final int PRELUDE = 80;
	public static final int MAX = 127;
	public static final int MIN = 0;

	public static final float TONIC_RATIO_DEFAULT = 1.0f;
	public static final float ACCOMPANY_RATIO_DEFAULT = 1.0f;
}
