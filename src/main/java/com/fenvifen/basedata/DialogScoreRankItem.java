/*
 * One ranking row: a user's rank, score, id, login, name and head image URL, with -1 for unset
 * numbers.
 */
package com.fenvifen.basedata;

public class DialogScoreRankItem {
    public String   strheadurl      = "";
    public String   strlogin        = "";
    public int      rank         = -1;
    public float    score           = 0.0F;
    public int      userId          = -1;
    public String   struserName     = "";
}
