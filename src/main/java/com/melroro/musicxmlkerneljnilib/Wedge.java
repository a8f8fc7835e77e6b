/*
 * Crescendo or diminuendo hairpin within one track, running from a start to an end note index. It
 * is typed by WedgeType_* (0 none) and placed below (1) or above (2). Note.m_wedge refers to one.
 */
package com.melroro.musicxmlkerneljnilib;

public class Wedge {
    public int m_nTrackIndex;   //所处哪个track
    public int m_nStartTotalCurrentTrackNoteIndex; //这是在当前track的位置
    public int m_nEndTotalCurrentTrackNoteIndex;
    public int m_nWedgeType;
    public int m_nDirection; // 1-below, 2-above

    public static final int WedgeType_None = 0;
    public static final int WedgeType_Diminuendo = 1;
    public static final int WedgeType_Crescendo = 2;

    public static final int DirectionPlacement_Above = 2;
    public static final int DirectionPlacement_Below = 1;
}
