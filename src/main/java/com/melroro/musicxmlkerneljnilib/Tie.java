package com.melroro.musicxmlkerneljnilib;

/** 连音线: ties a note to the following notes of the same pitch in its track. **/
public class Tie {
    /**
     * Start and end are note indexes in track m_nTrackIndex.
     */
    public int m_nTrackIndex;   //所处哪个track
    public int  m_nStartTotalCurrentTrackNoteIndex;
    public int  m_nEndTotalCurrentTrackNoteIndex;
}
