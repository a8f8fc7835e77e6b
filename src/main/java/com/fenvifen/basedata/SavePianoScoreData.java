/*
 * Result of saving a score: status, message, a record id and the ranking list that comes with it,
 * with -1 for unset ids.
 */
package com.fenvifen.basedata;

import java.util.ArrayList;

public class SavePianoScoreData {
    public int    istatus                               =       -1;
    public String strMsg                                =       "";
    public int    id                                    =       -1;
    public ArrayList<DialogScoreRankItem>   scoreList   =       new ArrayList<DialogScoreRankItem>();
}
