package cn.fenvifen.httpservice.response.body;

/**
 * One banner on the home screen: cover image, title (source) and the page it opens.
 */
public class NewNewsBody {
	String id;
	String cover;
	String source;
	String url;

	public String getId() {
		return id;
	}

	public String getCover() {
		return cover;
	}

	public String getSource() {
		return source;
	}

	public String getUrl() {
		return url;
	}
}
