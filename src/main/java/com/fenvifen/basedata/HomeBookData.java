/*
 * One home-screen book with count, icon, id and name, defaulting to 0 and empty strings.
 */
package com.fenvifen.basedata;

public class HomeBookData {
   public int icount=0;
    public String stricon="";
    public  int iId=0;
    public String strname="";
}
