/*
 * Status, message and a list of hot search strings.
 */
package com.fenvifen.basedata;

import java.util.ArrayList;

public class MusicHotSearchData {
   public int istatus=-1;
    public String strMsg="";
    public ArrayList<String> hotsearchlist=new ArrayList<String>();
}
