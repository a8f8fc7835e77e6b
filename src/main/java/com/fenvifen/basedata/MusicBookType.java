/*
 * Status, message and a list of book type codes, each with its description text.
 */
package com.fenvifen.basedata;

import java.util.ArrayList;

public class MusicBookType {
     public int istatus=-1;
    public ArrayList<MusicBookTypeCode> typelist=new ArrayList<MusicBookTypeCode>();
     public String strMsg="";
}
