/*
 * Text direction in a track, such as a tempo word, with font family, weight, style, underline and
 * placement.
 */
package com.melroro.musicxmlkerneljnilib;

public class WordsSymbol extends Symbol {
    public String m_szString;  //表现符号
    public String m_szFontFamily;
    public int			m_nFontWeight;
    public int			m_nFontStyle;
    public int			m_nUnderline;
    public int 			m_nDirection;  //1: below staff, 2: above staff

    /**
     * Package-private codes: 0 is plain, 1 is bold for m_nFontWeight, and 1 is italic for
     * m_nFontStyle.
     */
    static final int FontWeightType_None = 0;
    static final int FontWeightType_Bold = 1;
    static final int FontStyleType_None = 0;
    static final int FontStyleType_Italic = 1;
}
