/*
 * Repeat ending spanning a range of measures, with its ending number and an end type of
 * RepeatEnding_Discontinue or RepeatEnding_Stop. Measure.m_repeatEnding points to one or is null.
 */
package com.melroro.musicxmlkerneljnilib;

public class RepeatEnding {
    public int m_nStartMeasureIndex;
    public int m_nEndMeasureIndex;
    public int m_nEndingNumber; //[1,5]
    public int m_nEndLocation;
    public int m_nEndType; //默认:‘Discontinue’

    public static final int RepeatEnding_Discontinue = 1;
    public static final int RepeatEnding_Stop        = 2;

    public static final int BarlineLocation_Left     = 1;
    public static final int BarlineLocation_Right    = 2;

}
