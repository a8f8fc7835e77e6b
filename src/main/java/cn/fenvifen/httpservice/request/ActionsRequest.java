/*
 * Pairs a Header with an ActionsBody through IRequest; the empty constructor relies on IRequest's
 * no-argument constructor.
 */
package cn.fenvifen.httpservice.request;

import cn.fenvifen.httpservice.Header;
import cn.fenvifen.httpservice.IRequest;
import cn.fenvifen.httpservice.request.body.ActionsBody;

public class ActionsRequest extends IRequest<ActionsBody> {

    public ActionsRequest() {

    }

    public ActionsRequest(Header header, ActionsBody body) {
        super(header, body);
    }
}
