/*
 * Status, message, totals of played pieces and of pages, and the history as OneBookMusicList
 * entries; the totals start at -1.
 */
package com.fenvifen.basedata;

import java.util.ArrayList;

public class MusicPlayHistoryData {
   public int istatus=-1;
   public String strMsg="";
    public int itotalPlayedMusics=-1;
    public int itotalPages=-1;
    public ArrayList<OneBookMusicList> historylist=new ArrayList<>();
}
