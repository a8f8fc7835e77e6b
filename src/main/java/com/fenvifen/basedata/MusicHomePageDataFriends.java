/*
 * Account, city, head icon and id for one friend on the home page.
 */
package com.fenvifen.basedata;

public class MusicHomePageDataFriends {
    public String straccount="";
    public String strcity="";
    public String strheadIcon="";
    public int iId=0;
}
