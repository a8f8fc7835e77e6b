package com.fenvifen.basedata;

import java.util.ArrayList;

public class MusicPianoOneBooksonglist {
    public int iStatus=-1;

    public OneBookInfo onebookinfo=new OneBookInfo();
    public ArrayList<OneBookMusicList> bookmusiclist=new ArrayList<OneBookMusicList>();
    public int itotalRecords=-1;
    public int itotalPages=-1;
    public MusicPianoOneBooksonglist(){

    }

    /**
     * Non-static inner class, so it needs an outer instance; the onebookinfo initializer creates
     * one for each new object.
     */
    public class OneBookInfo {
        public int iId=0;
        public String strAuthor="";
        public String strCopyRight="";
        public int iprice=0;
        public  Boolean bisBuy=false;
        public String strdescription="";
        public String strname="";
        public Boolean bisFavorite=false;
        public String strType="";
        public int ifavorite=0;
    }
}
