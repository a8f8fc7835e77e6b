/*
 * Serializable pair of an author's numeric id and name, read only through getters.
 */
package cn.fenvifen.httpservice.response.body;

import java.io.Serializable;

public class Author implements Serializable {
	int authorId;
	String authorName;

	public int getAuthorId() {
		return authorId;
	}

	public String getAuthorName() {
		return authorName;
	}
}
