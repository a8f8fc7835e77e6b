/*
 * Status, message and a list of MusicInfoData entries.
 */
package com.fenvifen.basedata;

import java.util.ArrayList;

public class MusicListData {
    public int istatus=-1;
    public String strmsg="";
    public ArrayList<MusicInfoData> musicdata=new ArrayList<MusicInfoData>();
}
