package cn.fenvifen.httpservice.response.body;

import android.text.TextUtils;

import com.altevan.viewbind.annotation.DataBind;

/**
 * A book; practice folders come in the same shape, named by bookName.
 */
public class BookBody extends Cover {
	int bookId;
	@DataBind(name = "tvName")
	String name;
	String bookName;
	String desc;
	String authorName;
	String country;
	String level;
	String period;
	String performer;
	String type;
	Detail detail;
	boolean inPracticeClip;
	/** Musics in a practice folder; batch delete shows it once the folders are handed on as JSON. */
	int count;

	public int getBookId() {
		return bookId;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}

	public String getAuthorName() {
		return authorName;
	}

	public String getCountry() {
		return country;
	}

	public String getLevel() {
		return level;
	}

	public String getPeriod() {
		return period;
	}

	public String getPerformer() {
		return performer;
	}

	public String getType() {
		return type;
	}

	public Detail getDetail() {
		return detail;
	}

	public void setInPracticeClip(boolean inPracticeClip) {
		this.inPracticeClip = inPracticeClip;
	}

	/**
	 * Folders carry their name in bookName; this copies it to name, which the lists show.
	 */
	public void copyName() {
		if (!TextUtils.isEmpty(bookName)) {
			name = bookName;
		}
	}

	/**
	 * type "1" is a book without a cover shadow, "2" a performer book.
	 */
	public static class Detail {
		String type;

		public String getType() {
			return type;
		}
	}
}
