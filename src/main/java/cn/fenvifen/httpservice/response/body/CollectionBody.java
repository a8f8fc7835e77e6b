/*
 * Holds two lists of Collection entries, one for books and one for music, each entry pairing a
 * numeric id with an integer flag.
 */
package cn.fenvifen.httpservice.response.body;

import java.util.List;

public class CollectionBody
{
	List<Collection> bookList;
	List<Collection> musicList;

	public void setBookList(List<Collection> bookList) {
		this.bookList = bookList;
	}
	public List<Collection> getBookList() {
		return bookList;
	}
	public void setMusicList(List<Collection> musicList) {
		this.musicList = musicList;
	}
	public List<Collection> getMusicList() {
		return musicList;
	}

	public static class Collection
	{
		int musicId ;


		public int getMusicId() {
			return musicId;
		}


		public void setMusicId(int musicId) {
			this.musicId = musicId;
		}

		int collection;

		public int getCollection() {
			return collection;
		}

		public void setCollection(int collection) {
			this.collection = collection;
		}

		/**
		 * Only the value 1 counts as collected; 0, 2 or any other integer returns false.
		 */
		public boolean isCollection()
		{
			return collection == 1;
		}
	}
	
}
