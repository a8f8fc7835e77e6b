package cn.fenvifen.httpservice.response.body;

/**
 * Wallet balance in yuan and a tip line shown under it.
 */
public class UserMoneyBody {
	double money;
	String tips;
	String extras;

	public double getMoney() {
		return money;
	}

	public String getTips() {
		return tips;
	}

	public String getExtras() {
		return extras;
	}
}
