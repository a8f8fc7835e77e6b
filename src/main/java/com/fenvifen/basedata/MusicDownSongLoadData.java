/*
 * Status, message and a list of DownmusicListData entries, which starts empty.
 */
package com.fenvifen.basedata;

import java.util.ArrayList;

public class MusicDownSongLoadData {
    public int istatus=-1;
	public String strmsg="";
    public ArrayList<DownmusicListData> musiclist=new ArrayList<DownmusicListData>();
}
