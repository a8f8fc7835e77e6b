/*
 * One question in a list: ids, comment count, integral, the asker's head icon and login,
 * description, image, melody, play type, book name, result and date. Counts default to 0 and ids
 * to -1.
 */
package com.fenvifen.basedata;

public class MusicPianoStartDataItemquestion {
    public int icommentNum=0;
    public int iintegral=0;
    public int iuserProfileId=-1;
    public String strimageUrl="";
    public String strresult="";
    public String strheadIcon="";
    public String strLoginid="";
    public String strdesc="";
    public int iquestionId=-1;
    public String strQuestionDate="";
    public String strmelody="";
    public String strplayType="";
    public String strbookName="";
}
