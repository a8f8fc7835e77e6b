package cn.fenvifen.httpservice.response.body;

/**
 * One cover on a home row; id is a book id or a music id, as the row's type says.
 */
public class HomeBody extends Cover {
	String id;

	public String getId() {
		return id;
	}
}
