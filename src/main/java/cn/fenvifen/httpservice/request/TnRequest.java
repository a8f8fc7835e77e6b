/*
 * Pairs a Header with a TnBody through IRequest; the empty constructor relies on IRequest's
 * default constructor.
 */
package cn.fenvifen.httpservice.request;

import cn.fenvifen.httpservice.Header;
import cn.fenvifen.httpservice.IRequest;
import cn.fenvifen.httpservice.request.body.TnBody;

public class TnRequest extends IRequest<TnBody> {
    public TnRequest() {

    }

    public TnRequest(Header header, TnBody body) {
        super(header, body);
    }
}
