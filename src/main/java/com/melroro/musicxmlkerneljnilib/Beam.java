/*
 * One beam, identified by its order index, spanning from a start note to an end note in its track.
 */
package com.melroro.musicxmlkerneljnilib;

public class Beam {
    public int m_nIndex;    //beam次序index
    public int m_nStartTotalCurrentTrackNoteIndex; //这是在当前track的位置
    public int m_nEndTotalCurrentTrackNoteIndex;
}
