package cn.fenvifen.httpservice.response.body;

/**
 * One owned music with its book and the time it was bought.
 */
public class PayProductDetailsBody {
	String bookName;
	String musicName;
	String time;

	public String getBookName() {
		return bookName;
	}

	public String getMusicName() {
		return musicName;
	}

	public String getTime() {
		return time;
	}
}
