/*
 * One comment on a question, as text or a recording, with its author, expert and delete flags,
 * result and status. The int flags start at 0 and status starts at -1.
 */
package com.fenvifen.basedata;

public class OneCommentList {
	public int iIsDelete = 0;
	public String strcommentDate = "";
	// iCommentId
	public int iId = 0;
	public String strheadicon = "";
	// iCommentUserProfileId
	public int iuserid = 0;
	public String strUsername = "";
	public int iIsExpert = 0;
	// iQuestionId
	public int iquestionId = 0;
	public String strRecordComment = "";
	public int iresult = 0;
	public int istatus = -1;
	public String strtextComment = "";
	public String strduration= "";
}
