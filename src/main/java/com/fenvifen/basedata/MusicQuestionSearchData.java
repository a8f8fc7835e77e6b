/*
 * Status plus the matching questions, using the same item type as the question lists.
 */
package com.fenvifen.basedata;

import java.util.ArrayList;

public class MusicQuestionSearchData {
    public int istatus=-1;
    public ArrayList<MusicPianoStartDataItemquestion> searchlist=new ArrayList<MusicPianoStartDataItemquestion>();
}
