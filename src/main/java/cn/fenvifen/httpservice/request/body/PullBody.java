/*
 * Bundles four int values, action status, action type, result and user id, with a constructor that
 * takes all four in that order.
 */
package cn.fenvifen.httpservice.request.body;

public class PullBody {
    int actionStatus;
    int actionType;
    int result;
    int userId;

    /**
     * Leaves every field at 0; callers set what they need through the setters.
     */
    public PullBody() {
    }

    /**
     * Argument order matters: all four are ints, so swapping two still compiles and stores the
     * values in the wrong fields.
     */
    public PullBody(int actionStatus , int actionType ,int result ,int userId ) {
        this.actionStatus = actionStatus;
        this.actionType = actionType;
        this.result = result;
        this.userId = userId;
    }

    public int getActionStatus() {
        return actionStatus;
    }

    public void setActionStatus(int actionStatus) {
        this.actionStatus = actionStatus;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
