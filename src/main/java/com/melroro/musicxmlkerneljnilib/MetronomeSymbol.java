/*
 * Tempo mark: beat unit, beats per minute, optional parentheses and placement.
 */
package com.melroro.musicxmlkerneljnilib;

public class MetronomeSymbol extends Symbol {
    public boolean m_bParentheses;
    public int m_nDirection;  //1: below staff, 2: above staff
    public int m_nBeatUnit;
    public int m_nPerMinute;
}
