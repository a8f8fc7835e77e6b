/*
 * Tuplet span within one track: m_nActualNotes notes are played in the time of m_nNormalNotes, so
 * 3 and 2 give a triplet. It has an optional bracket and a placement.
 */
package com.melroro.musicxmlkerneljnilib;

public class Tuplet {
    public int	m_nTrackIndex;   //所处哪个track
    public int  m_nStartTotalCurrentTrackNoteIndex;
    public int  m_nEndTotalCurrentTrackNoteIndex;
    public int m_nActualNotes;  //[3,5,6,7]	<time-modification><actual-notes>3</actual-notes> <normal-notes>2</normal-notes>
    public int m_nNormalNotes;
    public int m_nNormalType;
    public boolean m_bBracket;  // 是否中括号:true=显示括号
    public int			m_nDirection;  // 1-below, 2-above

    //bracket {'yes', 'no'}
}
