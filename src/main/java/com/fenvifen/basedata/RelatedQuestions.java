/*
 * One related question: id, comment count, result, description, date, user ids, melody and play
 * type, defaulting to 0 and empty strings.
 */
package com.fenvifen.basedata;

public class RelatedQuestions {
	public int icommentNum = 0;
	public int iId = 0;
	public String strresult = "";
	public String strdesc = "";
	public String strQDate = "";
	public int iUserId = 0;
	public String strmelody = "";
	public String strplayType = "";
	public int iuserProfileId = 0;
}
