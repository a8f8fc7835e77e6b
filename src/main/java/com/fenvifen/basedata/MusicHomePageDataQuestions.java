/*
 * Description, id, image URL, melody, play type and video URL for one question, defaulting to
 * empty strings and 0.
 */
package com.fenvifen.basedata;

public class MusicHomePageDataQuestions {
    public String strdesc="";
    public int iId=0;
    public String strimageUrl="";
    public String strmelody="";
    public String strplayType="";
    public String strvideoUrl="";
    }
