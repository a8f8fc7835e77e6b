package cn.fenvifen.httpservice.response.body;

/**
 * Payment transaction number handed to the payment SDK.
 */
public class TnBody {
	String tn;
	String extras;

	public String getTn() {
		return tn;
	}

	public String getExtras() {
		return extras;
	}
}
