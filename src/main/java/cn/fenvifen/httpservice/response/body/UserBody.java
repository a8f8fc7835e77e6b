package cn.fenvifen.httpservice.response.body;

import com.altevan.viewbind.annotation.DataBind;

/**
 * Profile of a user; userName is the phone number for users that did not sign in through a third
 * party.
 */
public class UserBody {
	String userId;
	String userName;
	@DataBind(name = "tvName")
	String nickName;
	String imageUrl;
	int thirdPartyUser;
	String money;

	public UserBody() {
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public boolean isThirdPartyUser() {
		return thirdPartyUser == 1;
	}

	public String getMoney() {
		return money;
	}
}
