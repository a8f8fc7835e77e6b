/*
 * Status, message and a list of ranked scores; a new instance has an empty list, never null.
 */
package com.fenvifen.basedata;

import java.util.ArrayList;

public class DialogScoreRank {
    public int      status          = -1;
    public String   msg             = "";
    public ArrayList<DialogScoreRankItem> scoreList       =   new ArrayList<DialogScoreRankItem>();
}
