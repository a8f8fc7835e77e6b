package com.cyvotro;

/**
 * 用于蓝牙钢琴资料的接收
 */
public class BlueToothRevData {
	/**
	 * Kept as long; copying it into MeasureNote.time, an int, needs a cast.
	 */
	public long time; //时间
	public int note; //收到的note
	public int volity; //收到的力度
}
