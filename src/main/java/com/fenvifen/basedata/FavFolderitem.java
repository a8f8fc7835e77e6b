/*
 * One favorite folder with id, login id, name and a selection flag that starts false.
 */
package com.fenvifen.basedata;

public class FavFolderitem {
    public int iId = -1;
    public String strloginId = "";
    public String strname = "";
    public Boolean bSelect = false;

}
