/*
 * Pairs a Header with a TagBody through IRequest; the empty constructor relies on IRequest's
 * default constructor.
 */
package cn.fenvifen.httpservice.request;

import cn.fenvifen.httpservice.Header;
import cn.fenvifen.httpservice.IRequest;
import cn.fenvifen.httpservice.request.body.TagBody;

public class TagRequest extends IRequest<TagBody> {

    public TagRequest() {

    }

    public TagRequest(Header header, TagBody body) {
        super(header, body);
    }
}
