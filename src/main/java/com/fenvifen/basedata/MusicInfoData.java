/*
 * Metadata for one piece; bisFree is a Boolean with no initializer, so it is null until set, and
 * unboxing it then throws.
 */
package com.fenvifen.basedata;

public class MusicInfoData {
    public Boolean bisFree;
    public String strDegree;
    public int imusicid;
    public String strMusicname;
    public String strBookname;
    public String strType;
}
