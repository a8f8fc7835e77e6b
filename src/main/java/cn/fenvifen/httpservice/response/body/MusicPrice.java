package cn.fenvifen.httpservice.response.body;

/**
 * Prices in yuan of the parts of a music that can be bought.
 */
public class MusicPrice {
	double base;
	double accompany;
	double video;

	public double getBase() {
		return base;
	}

	public double getAccompany() {
		return accompany;
	}

	public double getVideo() {
		return video;
	}
}
