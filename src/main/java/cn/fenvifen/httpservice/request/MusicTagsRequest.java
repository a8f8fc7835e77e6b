/*
 * Pairs a Header with a MusicTagsBody through IRequest; the empty constructor relies on IRequest's
 * no-argument constructor instead.
 */
package cn.fenvifen.httpservice.request;

import cn.fenvifen.httpservice.Header;
import cn.fenvifen.httpservice.IRequest;
import cn.fenvifen.httpservice.request.body.MusicTagsBody;

public class MusicTagsRequest extends IRequest<MusicTagsBody> {

    public MusicTagsRequest() {

    }

    public MusicTagsRequest(Header header, MusicTagsBody body) {
        super(header, body);
    }
}
