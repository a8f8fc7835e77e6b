package com.melroro.musicxmlkerneljnilib;

/* Symbol element
 *
 * symbol element contain existent symbol in track, index point to
 * track symbol array.
 *
 * Symbol in track also have: Clef, Treble, Treble-8 bass; skeynote;
 *change other instuments; symbol are part of track, the beaming control
 * units
 *
 */

public class ClefSymbol extends Symbol {
    /**
     * Clef type and line for a clef change inside a track. Both stay 0 unless set.
     */
    public int m_nClefType;
    public int m_nClefLine;

    // 构造函数
    public ClefSymbol() {
        super();// 调用父类构造函数
    }
}
