/*
 * Wraps one state message string, null after the empty constructor and replaceable through
 * setStateMessage.
 */
package cn.fenvifen.httpservice.request.body;

public class StateMessageBody {

    String stateMessage;

    public StateMessageBody() {

    }

    public StateMessageBody(String stateMessage) {
        this.stateMessage = stateMessage;
    }

    public void setStateMessage(String stateMessage) {
        this.stateMessage = stateMessage;
    }

    public String getStateMessage() {
        return stateMessage;
    }
}
