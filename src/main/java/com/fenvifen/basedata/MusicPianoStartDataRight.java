/*
 * Status, message and a MusicPianoStartItem that bundles a talent list, the user's info and
 * several counters held as strings. The constructor builds the whole object tree, so no nested
 * field is null. Both inner classes are non-static with package-private constructors, so they can
 * be created only inside this package and only through an outer instance.
 */
package com.fenvifen.basedata;

import java.util.ArrayList;

public class MusicPianoStartDataRight {
    /**
     * Each instance holds its own status value.
     */
    public int istatus;
    public MusicPianoStartItem itemData;
    /**
     * Package-private, unlike the other fields, so code outside this package cannot read the
     * message.
     */
    String strMsg;

    // the status starts at -1 for each new instance
    public MusicPianoStartDataRight() {
        istatus=-1;
        itemData=new MusicPianoStartItem();
        strMsg="";
    }

    public class MusicPianoStartItem {
        public ArrayList<MusicPianoStartDataItem> talentList=new ArrayList<MusicPianoStartDataItem>();
        /**
         * This initializer works because MusicPianoStartItem is bound to the same outer instance
         * that a MusicPianouserInfo needs.
         */
        public MusicPianouserInfo userInfo=new MusicPianouserInfo();
        /**
         * Starts at -1, while the neighbouring counters start as empty strings.
         */
        public int ihasSolvedNum=-1;
        public String strcommentByMe="";
        public String strmyQuestionNum="";
        public String strmyCommentNum="";
        public String stradoptionRate="";
        public String strrank="";

        MusicPianoStartItem() {}
    }
    public class MusicPianouserInfo{
        public int icreditNum=0;
        public  String strimageUrl="";
        public  int iuserId=0;
        public String struserLevel="";
        public String struserName="";

        MusicPianouserInfo() {}
    }
}
