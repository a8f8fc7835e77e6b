/*
 * Wavy-line span between two note indices in a track, with its own index.
 */
package com.melroro.musicxmlkerneljnilib;

public class Wavyline {
    public int m_nStartTotalCurrentTrackNoteIndex; //这是在当前track的位置
    public int m_nEndTotalCurrentTrackNoteIndex;
    public int m_nIndex;
}
