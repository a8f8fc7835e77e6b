package com.melroro.musicxmlkerneljnilib;

/* Track element
 *
 * track element contain a number of measures/bars(doudle linked list),
 * which is a number of voice/instument/staff in part, but that is not
 * a part of specifics song.
 *
 * voice/instument/staff: grand staff are compose 2 staffs, they link
 * proper to voice/staff value, but in drawing engine, that does not
 * draw the second staff(big stave), they are in same track.
 */

public class Track {
    public int m_nIndex;
    public int m_nClefType;
    public int m_nClefLine;
    public boolean m_bClefChanged;   //不是每小节只有一个
    /**
     * -1 until a key signature is read.
     */
    public int m_nSignature;
    public int m_nSignatureType; /* key signature mode */
    public boolean m_bSignatureChanged;   //显示在每个小节上
    public int m_nTotalNoteOffsetCount;
    public int m_nTotalNoteInTrackCount;
    public int m_nTotalSymbolInTrackCount;

    /* signature type*/
    public static final int	Signature_Major = 1;
    public static final int		Signature_Minor = 2;

    /**
     * Clef codes are 1 and 2. -1 means no clef has been set yet.
     */
    public static final int	Clef_Treble = 1;
    public static final int	Clef_Bass   = 2;

    /**
     * -1 marks index, clef and signature as not set. The count fields are not set here and start
     * at 0.
     */
    public Track()
    {
        m_nIndex = -1;
        m_nClefType = -1;
        m_nClefLine = -1;
        m_bClefChanged = false;
        m_nSignature = -1;
        // 0 is neither Signature_Major (1) nor Signature_Minor (2) and means the mode is not
        // known.
        m_nSignatureType = 0;
        m_bSignatureChanged = false;
    }

    /*
    <key-step>D</key-step>
    <key-alter>1</key-alter>
    <key-accidental>sharp</key-accidental>
    */
}
