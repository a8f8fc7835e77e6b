package cn.fenvifen.httpservice.response.body;

/**
 * One file on the CDN. entity is 1 when the file really exists.
 */
public class FileBody {
	String url;
	int entity;

	public String getUrl() {
		return url;
	}

	public boolean isEntity() {
		return entity == 1;
	}
}
