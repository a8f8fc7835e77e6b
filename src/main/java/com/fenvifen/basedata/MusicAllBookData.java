/*
 * Status, total record and page counts, and a list of book items, which starts empty.
 */
package com.fenvifen.basedata;

import java.util.ArrayList;

public class MusicAllBookData {
   public int istatus=-1;
    public int itatalRecords=0;
    public int itotalpages=0;
    public ArrayList<MusicAllBookListItem> listitem=new ArrayList<MusicAllBookListItem>();
}
