/*
 * Pairs a Header with a FilterBody through IRequest; the empty constructor relies on IRequest's
 * no-argument constructor.
 */
package cn.fenvifen.httpservice.request;

import cn.fenvifen.httpservice.Header;
import cn.fenvifen.httpservice.IRequest;
import cn.fenvifen.httpservice.request.body.FilterBody;

public class FilterRequest extends IRequest<FilterBody> {
    public FilterRequest() {

    }

    public FilterRequest(Header header, FilterBody body) {
        super(header, body);
    }
}
