/*
 * One talent entry: head icon, id, integral count, name and level, with -1 for unset numbers.
 */
package com.fenvifen.basedata;

public class MusicPianoStartDataItem {
   public String strheadIcon="";
    public int iId=-1;
    public int iIntergralNum=-1;
    public String strname="";
    public String struserLevel="";
}
