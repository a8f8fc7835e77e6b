/*
 * Pairs a Header with a StateMessageBody through IRequest; the empty constructor relies on
 * IRequest's no-argument constructor and adds nothing.
 */
package cn.fenvifen.httpservice.request;

import cn.fenvifen.httpservice.Header;
import cn.fenvifen.httpservice.IRequest;
import cn.fenvifen.httpservice.request.body.StateMessageBody;

public class SetStateMessageRequest extends IRequest<StateMessageBody> {
    public SetStateMessageRequest() {

    }

    public SetStateMessageRequest(Header header, StateMessageBody body) {
        super(header, body);
    }

}
