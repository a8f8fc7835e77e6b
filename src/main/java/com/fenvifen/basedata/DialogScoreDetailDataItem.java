/*
 * One recorded play, with its score, date, mode, duration, video URL and counts of good, general
 * and bad ratings. Ids and counts start at -1 and strings start empty, so no field reads as null.
 */
package com.fenvifen.basedata;

public class DialogScoreDetailDataItem {
    public int      id                = -1;
    public int      userId            = -1;
    public int      musicId           = -1;
    public float    score             = 0.0F;
    public String   playDate          = "";
    public String   playMode          = "";
    public String   duration          = "";
    public int      good              = -1;
    public int      general           = -1;
    public int      bad               = -1;
    public String   videoUrl          = "";
}
