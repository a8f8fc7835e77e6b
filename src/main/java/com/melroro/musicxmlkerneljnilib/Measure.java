/*
 * Holds one measure's time signature, barline and repeat codes, tick total, layout offsets and
 * width, its list of Track objects and an optional RepeatEnding.
 */
package com.melroro.musicxmlkerneljnilib;

import java.util.ArrayList;

public class Measure {
    public int m_nIndex;
    public int m_nNumerator;
    public int m_nDenominator;
    public boolean m_bBeatChanged;
    public int m_nTrackCount;  //mtrcmp1NumberTrks
    /**
     * The constructor does not set this, so it starts at 0, as does m_nTotalNoteInMeasureCount.
     */
    public int m_nTotalNoteOffsetCount;
    public int m_nTotalNoteInMeasureCount; //所有轨道中当前音符数量
    public double m_dbWidth;    //如果为0,则在渲染时,会自动计算宽度
    public double m_dbAbsoluteStartOffset;
    public double m_dbRelativeStartOffset; //相对于小节开始
    public int    m_nNoteTimeTicks; //小节中的总时间,时钟滴答数
    public boolean m_bNewLine;  //是否是新行的开始?
    public int m_nLeftBarlineStyle;
    public int m_nRightBarlineStyle;
    public int m_nRepeatDirection; //重复类型
    public ArrayList<Track> tracks;
    public RepeatEnding m_repeatEnding;

    /*left barline style */
    public static final int Barline_Normal       = 1; //	<bar-style>regular</bar-style>
    public static final int Barline_Light_Heavy  = 2; //	默认
    public static final int Barline_Heavy_Light  = 3;
    public static final int Barline_Dashed       = 4; //	<bar-style>dashed</bar-style>
    public static final int Barline_Dotted       = 5; //	<bar-style>dotted</bar-style>
    public static final int Barline_Light_Light  = 6; //	<bar-style>light-light</bar-style>

    /*m_nRepeatDirection*/
    public static final int RepeatForward        = 1;
    public static final int RepeatNone           = 2;   //  无

    public static final int RepeatBackward       = 3;

    /**
     * -1 marks unset for the index, time signature, track count, ticks, barline styles and repeat
     * direction. It matches none of the Barline_* or Repeat* codes, so an unset direction differs
     * from RepeatNone (2).
     */
    public Measure() {
        m_nIndex = -1;
        m_nNumerator = -1;
        m_nDenominator = -1;
        m_bBeatChanged = false;
        m_nTrackCount = -1;
        m_dbWidth = 0;
        m_dbAbsoluteStartOffset = 0;
        m_dbRelativeStartOffset = 0;
        m_nNoteTimeTicks = -1;

        m_bNewLine = false;
        m_nLeftBarlineStyle = -1; //	默认
        m_nRightBarlineStyle = -1; //	默认
        m_nRepeatDirection = -1;
        // The list starts with room for 10 tracks and grows as needed. m_repeatEnding stays null
        // unless the measure carries an ending.
        tracks = new ArrayList<Track>(10);
        m_repeatEnding = null;
    }
}
