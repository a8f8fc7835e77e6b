/*
 * Status, message and one favorite folder record (id, login id, name), held in a non-static inner
 * class that is created with the outer instance.
 */
package com.fenvifen.basedata;

public class MusicLibColFavFolderData {
    public  int istatus=-1;
    public String strmsg="";
    public  musicFavorite musicData=new musicFavorite();
 public class musicFavorite{
     public int iId=-1;
     public String strloginId="";
     public String strname="";
 }
}
