package cn.fenvifen.httpservice.response.body;

/**
 * One product (package) and how many of it the user holds.
 */
public class PayProductsBody {
	String name;
	int count;

	public String getName() {
		return name;
	}

	public int getCount() {
		return count;
	}
}
