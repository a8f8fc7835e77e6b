/*
 * Request body with two uses: one constructor sets only userId; the other sets modifyType and both
 * names, leaving userId null.
 */
package cn.fenvifen.httpservice.request.body;

public class UserBody {
    String userId;
    int modifyType;
    String nickName;
    String userName;

    public UserBody(String userId) {
        this.userId = userId;
    }

    public UserBody(int modifyType, String nickName, String userName) {
        this.modifyType = modifyType;
        this.nickName = nickName;
        this.userName = userName;
    }
}
