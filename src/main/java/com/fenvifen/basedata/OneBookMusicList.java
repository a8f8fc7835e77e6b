/*
 * One piece within a book, with flags for free, favorite, downloaded and radio selection, and
 * paths to its sheet, video, accompaniment audio, video text and mid files. The flags start false
 * and the strings start empty.
 */
package com.fenvifen.basedata;

public class OneBookMusicList {
	public int iId = 0;
	public String strdegree="";
	public Boolean bisFree=false;
	public Boolean iIsFavorite=false;
	public String strname = "";
	// 文件路径
	public String strssfileurl = "";
	public String strBookNames="";
	public String strType = "";
	public Boolean isDownload = false;
	public Boolean bRadio =false;
	public String strCopyright = "";
	public String strauthor="";
	public String strVideoFile = "";
	public String straccompanyAudioFile = "";
	public String strVideotxtFile = "";
	public String strVideomidFile = "";
	public String strnote = "";
	
}
