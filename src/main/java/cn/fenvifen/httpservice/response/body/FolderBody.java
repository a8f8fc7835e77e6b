package cn.fenvifen.httpservice.response.body;

import com.altevan.viewbind.annotation.DataBind;

import java.io.Serializable;

/**
 * A practice folder and the number of musics in it.
 */
public class FolderBody implements Serializable {
	int bookId;
	@DataBind(name = "tvName")
	String name;
	int count;

	public int getBookId() {
		return bookId;
	}

	public String getName() {
		return name;
	}

	public int getCount() {
		return count;
	}
}
