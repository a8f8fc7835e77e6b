/*
 * Describes a follow target by numeric id and a free-form type string, with constructors for
 * neither, the id alone, or both.
 */
package cn.fenvifen.httpservice.request.body;

public class FollowBody {
    int followId;
    String followType;

    public FollowBody() {

    }

    /**
     * followType stays null here; with the empty constructor followId is also left at 0.
     */
    public FollowBody(int followId) {
        this.followId = followId;
    }

    public FollowBody(int followId, String followType) {
        this.followId = followId;
        this.followType = followType;
    }

    public void setFollowId(int followId) {
        this.followId = followId;
    }

    public int getFollowId() {
        return followId;
    }

    public void setFollowType(String followType) {
        this.followType = followType;
    }

    public String getFollowType() {
        return followType;
    }
}
