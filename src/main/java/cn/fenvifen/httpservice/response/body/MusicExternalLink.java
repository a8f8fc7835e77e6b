package cn.fenvifen.httpservice.response.body;

/**
 * A web page linked from a music, shown as "sign：name" and opened at link.
 */
public class MusicExternalLink {
	String name;
	String link;
	String body;
	String sign;

	public String getName() {
		return name;
	}

	public String getLink() {
		return link;
	}

	public String getBody() {
		return body;
	}

	public String getSign() {
		return sign;
	}
}
