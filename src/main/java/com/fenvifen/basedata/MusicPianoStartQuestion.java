/*
 * Status, message, page count and a list of MusicPianoStartDataItemquestion entries, which starts
 * empty.
 */
package com.fenvifen.basedata;

import java.util.ArrayList;

public class MusicPianoStartQuestion {
    public int istatus=-1;
    public ArrayList<MusicPianoStartDataItemquestion> questionDatalist=new ArrayList<MusicPianoStartDataItemquestion>();
    public String strmsg="";
    public int itotalPages=0;
}
