/*
 * Status, message and a list of RelatedQuestions entries.
 */
package com.fenvifen.basedata;

import java.util.ArrayList;

public class OneQuestionRelatedQuestions {
	public int istatus = -1;
	public String strMsg = "";
	public ArrayList<RelatedQuestions> relatedlist = new ArrayList<RelatedQuestions>();
}
