/*
 * Status, message, an integral count and a list of friends; iIntegral starts at -1 until set.
 */
package com.fenvifen.basedata;

import java.util.ArrayList;

public class MusicFriendsData {
    public int istatus=-1;
    public String strMsg="";
    public int iIntegral=-1;
    public ArrayList<FriendsItem> friendlist=new ArrayList<FriendsItem>();
}
