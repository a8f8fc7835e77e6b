/*
 * Status, record and page totals, and a list of NoticeData notices; the totals start at 0.
 */
package com.fenvifen.basedata;

import java.util.ArrayList;

public class MusicNoticeData {
   public  int istatus=-1;
    public int itotalRecords=0;
    public   int itotalPages=0;
     public ArrayList<NoticeData> noticelist=new ArrayList<NoticeData>();
}
