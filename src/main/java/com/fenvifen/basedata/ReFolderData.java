/*
 * Status, message and one AmendMusicFavorite record with id, user id and name; the inner fields
 * have no initializers.
 */
package com.fenvifen.basedata;

public class ReFolderData {
	public int istatus = -1;
	public String strMsg = "";
	public AmendMusicFavorite musicdata = new AmendMusicFavorite();

	public class AmendMusicFavorite{
		public int iId;
		public int iUserId;
		public String strname;       
	}
	
}
