/*
 * Status plus the xml, mid, video text, html, accompaniment audio and text URLs for a piece, each
 * empty until set.
 */
package com.fenvifen.basedata;

public class FileUrlData {
    public int istatus=-1;
    public String strxmlUrl="";
    public String strmidUrl="";
    public String strvideotxtUrl="";
    public String strhtmlUrl="";
    public String straccompanyAudioUrl="";
    public String strtxtUrl="";
}
