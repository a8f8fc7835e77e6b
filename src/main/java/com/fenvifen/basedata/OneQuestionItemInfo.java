/*
 * A question together with its comments: status, message, page totals starting at -1, and a
 * OneQuestionItemData holding the description, date, video, melody, credit, music id, content,
 * play type and a list of OneCommentList entries. The inner class is non-static and is built by
 * the outer field initializer.
 */
package com.fenvifen.basedata;

import java.util.ArrayList;

public class OneQuestionItemInfo {
	public int istatus = -1;
	public OneQuestionItemData questiondata = new OneQuestionItemData();
	public int itotalRecords = -1;
	public int itotalPages = -1;
	public String strmsg = "";

	public class OneQuestionItemData {
		// iCommentNum
		public int icommentNum = 0;
		// iQuestionId
		public int iqId = 0;
		public String strdesc = "";
		public String strquestionDate = "";;
		public String strvideoUrl = "";;
		public String strmelody = "";
		public int icredit = 0;
		// iQuestionCommentList
		public ArrayList<OneCommentList> commentlist = new ArrayList<OneCommentList>();
		public int imusicId = 0;
		public String strcontent = "";
		// iQuestionUserProfileId
		public int iqUserId = 0;
		/**
		 * Separate from the outer istatus; both start at -1 and are set independently.
		 */
		public int istatus = -1;
		public  String strplayType="";
	}

}
