package cn.fenvifen.httpservice.response.body;

import java.util.List;

/**
 * One home row: a title on a colour ("#RRGGBB") and its covers, of type "book" or "music".
 */
public class HomeListBody {
	String title;
	String color;
	String type;
	List<HomeBody> resultList;

	public String getTitle() {
		return title;
	}

	public String getColor() {
		return color;
	}

	public String getType() {
		return type;
	}

	public List<HomeBody> getResultList() {
		return resultList;
	}
}
