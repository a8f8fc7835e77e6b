/*
 * Holds a practised music with its book and practice time, all kept as text and read only through
 * getters, so nothing here checks that the ids are numeric.
 */
package cn.fenvifen.httpservice.response.body;

/**
 * One recently practised music.
 */
public class RecentPracticeBody {
	String practiceTime;
	String musicId;
	String musicName;
	String bookId;
	String bookName;

	public String getPracticeTime() {
		return practiceTime;
	}

	public String getMusicId() {
		return musicId;
	}

	public String getMusicName() {
		return musicName;
	}

	public String getBookId() {
		return bookId;
	}

	public String getBookName() {
		return bookName;
	}
}
