/*
 * Count, icon, id and name for one home page book; here the icon field is named strIcon.
 */
package com.fenvifen.basedata;

public class MusicHomePageDataBooks {
   public int icount=0;
    public String strIcon="";
    public  int iId=0;
    public String strname="";
}
