/*
 * Holds a parsed home-screen result: status, message, and lists of books, friends, questions,
 * image URLs and history books. The two inner classes describe the friend and question entries.
 * They are non-static, so creating one needs an AppHomeData instance.
 */
package com.fenvifen.basedata;

import java.util.ArrayList;

public class AppHomeData {
    public class HomeQuestionsData {
        public String strDesc = "";
        public int iId = 0;
        public String strimageUrl = "";
        public String strmelody = "";
        public String strvideoUrl = "";
        public String strplayType = "";
    }
    public class HomeFriendsData {
        public String straccount = "";
        public String strcity = "";
        public String strheadIcon = "";
        public int iId = 0;
    }
    public int istatus = -1;
    public String strmsg = "";
    public ArrayList<HomeBookData> bookslist = new ArrayList<HomeBookData>();
    public ArrayList<HomeFriendsData> friendlist = new ArrayList<HomeFriendsData>();
    public ArrayList<HomeQuestionsData> questionslist = new ArrayList<HomeQuestionsData>();
    public ArrayList<String> imageslist = new ArrayList<String>();
    public ArrayList<HomeBookData> historybooklist=new ArrayList<HomeBookData>();
}
