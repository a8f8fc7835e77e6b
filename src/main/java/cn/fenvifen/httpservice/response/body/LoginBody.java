package cn.fenvifen.httpservice.response.body;

/**
 * Reply of account.login, account.register and account.thirdPartyLogin.
 */
public class LoginBody {
	int userId;
	String sess;

	public int getUserId() {
		return userId;
	}

	public String getSess() {
		return sess;
	}
}
