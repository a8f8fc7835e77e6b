/*
 * Octave-shift span inside one track, running from a start to an end note index. Its size and
 * direction are coded by OctaveType_*, where Stop (3) ends it.
 */
package com.melroro.musicxmlkerneljnilib;

public class OctaveShift {
    public int	m_nSize;   //2表示8度
    public int	m_nType;   //1:up,2:down
    public int m_nTrackIndex;   //所处哪个track
    public int  m_nStartTotalCurrentTrackNoteIndex;
    public int  m_nEndTotalCurrentTrackNoteIndex;
    public static final int	OctaveType_None  = 0;
    public static final int	OctaveType_Up	   = 1;
    public static final int	OctaveType_Down	   = 2;
    public static final int	OctaveType_Stop  = 3;
}
