/*
 * Two-bit hand-selection codes for playback; DEFAULT has the same value as BOTH, zero.
 */
package cn.cyletro.projectbase.data;

public class PlayHandMode {
	/**
	 	1      0
	 0		左	右
	 */
	public static final int DEFAULT = 0;
	
	public static final int BOTH = 0x00;
	public static final int RIGHT = 0x01;
	public static final int LEFT = 0x02;
	public static final int NEITHER = 0x03;
}
