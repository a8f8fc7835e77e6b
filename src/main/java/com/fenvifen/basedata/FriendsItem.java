/*
 * Account, id and head icon for one friend; with no initializers the strings start null and the id
 * starts at 0.
 */
package com.fenvifen.basedata;

public class FriendsItem {
    public String strAccount;
    public int iId;
    public String strheadIcon;
}
