/*
 * Builds the third-party profile through setters after no-argument construction, for sending as a
 * login request body.
 */
package cn.fenvifen.httpservice.request.body;

/**
 * Third-party (WeChat) profile sent by account.thirdPartyLogin. type 0 is WeChat.
 */
public class SocialLoginBody {
    /**
     * An unset type stays at the int default 0, the value the class comment gives for WeChat.
     */
    int type;
    String thirdPartyId;
    String uId;
    String nickName;
    String headImgUrl;

    public SocialLoginBody() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getThirdPartyId() {
        return thirdPartyId;
    }

    public void setThirdPartyId(String thirdPartyId) {
        this.thirdPartyId = thirdPartyId;
    }

    /**
     * uId has a setter but no getter; the method keeps the lower-case u of the field name.
     */
    public void setuId(String uId) {
        this.uId = uId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }
}
