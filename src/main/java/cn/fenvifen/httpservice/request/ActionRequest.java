/*
 * Pairs a Header with an ActionBody through IRequest; the empty constructor relies on IRequest's
 * no-argument constructor.
 */
package cn.fenvifen.httpservice.request;

import cn.fenvifen.httpservice.Header;
import cn.fenvifen.httpservice.IRequest;
import cn.fenvifen.httpservice.request.body.ActionBody;

public class ActionRequest extends IRequest<ActionBody> {

    public ActionRequest() {

    }

    public ActionRequest(Header header, ActionBody body) {
        super(header, body);
    }
}
