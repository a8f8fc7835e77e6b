/*
 * Slur within one track, spanning from a start to an end note index. It carries an index and a
 * placement: 0 unknown, 1 below, 2 above. Note.m_slur refers to one.
 */
package com.melroro.musicxmlkerneljnilib;

/** 不一定是连线 (跳跃连线) **/
public class Slur {
    /*directionPlacement */
    public static final int directionPlacement_unknown = 0;
    public static final int directionPlacement_below = 1;
    public static final int directionPlacement_Above = 2;

    public int m_nDirection;
    public int m_nTrackIndex;   //所处哪个track
    public int  m_nStartTotalCurrentTrackNoteIndex;
    public int  m_nEndTotalCurrentTrackNoteIndex;
    public int m_nIndex;
}
