/*
 * Home page result with status, message and four lists: books, friends, questions and image URLs.
 * Every list starts empty, so callers can iterate them before a result fills them. The shape is
 * close to AppHomeData but uses the standalone MusicHomePageData item classes.
 */
package com.fenvifen.basedata;

import java.util.ArrayList;

public class MusicHomePageData {
    public int istatus=-1;
    public ArrayList<MusicHomePageDataBooks> databooks=new ArrayList<MusicHomePageDataBooks>();
    public ArrayList<MusicHomePageDataFriends> datafriends=new ArrayList<MusicHomePageDataFriends>();
    public ArrayList<MusicHomePageDataQuestions> dataquestions=new ArrayList<MusicHomePageDataQuestions>();
    public ArrayList<String> dataimagesurl=new ArrayList<String>();
    public String strmsg="";

}
