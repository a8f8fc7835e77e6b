package com.melroro.musicxmlkerneljnilib;

/*
 * symbol element
 *
 * symbol element contain existent symbol in track
 *
 * symbol in track, the beaming control units
 *
 * A measure/bar is a segment of time corresponding to a the number
 * of bars/strokes found in one cycle of a piece of music
 * clef
 * key
 * note
 * rest
 */
public class Symbol {
    /**
     * Base for everything placed in a track. Subclasses add their own fields.
     */
    public int m_nTrackPartIndex;

    /* symbol index in measure
     * base 0
    */
    public int m_nMeasureIndex;
    /* symbol index in track*/
    public int m_nCurrentTrackSymbolIndex;
    /* this symbol at which track */
    public int  m_nTrackIndex;

    /**
     * Codes 1 to 8 name the kinds of symbol. Symbol itself has no field that holds one.
     */
    public static final int symbolType_Note    = 1;
    public static final int symbolType_Clef    = 2;
    public static final int symbolType_Dynamics    = 3;
    public static final int symbolType_Words    = 4;
    public static final int symbolType_Coda    = 5;
    public static final int symbolType_Segno    = 6;
    public static final int symbolType_Metronome    = 7;
    public static final int symbolType_Pedal  = 8;
}
