package cn.fenvifen.httpservice.response.body;

/**
 * The QR content that lets a TV or phone bind to this session.
 */
public class TvSessionBody {
	String url;

	public String getUrl() {
		return url;
	}
}
