package cn.fenvifen.httpservice.response.body;

import com.altevan.viewbind.annotation.DataBind;

import java.io.Serializable;

/**
 * A practice folder, its book's description and the number of musics in it.
 */
public class FolderBody implements Serializable {
	int bookId;
	@DataBind(name = "tvName")
	String name;
	String desc;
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

	public int getCount() {
		return count;
	}
}
