/*
 * Count, icon, id and name for one book, the same shape as HomeBookData.
 */
package com.fenvifen.basedata;

public class MusicAllBookListItem {
    public int icount=0;
    public String stricon="";
    public  int iId=0;
    public String strname="";
}
