package cn.fenvifen.httpservice.response.body;

import java.io.Serializable;
import java.util.List;

/**
 * One node of the filter tag tree: child tags, or authors for an author tag. parentTag is the
 * parent's id and stays null only on entries made from authors.
 */
public class MusicTagsBody implements Serializable {
	int id;
	String name;
	String color;
	Integer parentTag;
	List<MusicTagsBody> tags;
	List<Author> authors;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getColor() {
		return color;
	}

	public Integer getParentTag() {
		return parentTag;
	}

	public List<MusicTagsBody> getTags() {
		return tags;
	}

	public List<Author> getAuthors() {
		return authors;
	}

	public boolean hasAuthor() {
		return authors != null && !authors.isEmpty();
	}

	public boolean hasChildren() {
		return tags != null && !tags.isEmpty();
	}
}
