/*
 * Status, message and a list of score detail items; status starts at -1 and the list starts empty,
 * not null.
 */
package com.fenvifen.basedata;

import java.util.ArrayList;

public class DialogScoreDetailData {
    public int      status          = -1;
    public String   msg             = "";
    public ArrayList<DialogScoreDetailDataItem> scoreList    =   new ArrayList<DialogScoreDetailDataItem>();
}
