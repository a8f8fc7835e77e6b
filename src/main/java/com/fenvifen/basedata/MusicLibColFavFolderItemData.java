/*
 * Status, message and a list of FavFolderitem folders.
 */
package com.fenvifen.basedata;

import java.util.ArrayList;

public class MusicLibColFavFolderItemData {
   public int istatus=-1;
    public String strmsg="";
    public  ArrayList<FavFolderitem> favfolderlist=new ArrayList<FavFolderitem>();
}
