/*
 * Hand type, id and name of a piece, defaulting to empty strings and 0.
 */
package com.fenvifen.basedata;

public class MusicPlayingData {
    public String strHandType = "";
    public int iMusicId = 0;
    public String strMusicName = "";
}
