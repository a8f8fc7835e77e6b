/*
 * Pairs a Header with a LikeBody through IRequest; the empty constructor relies on IRequest's
 * no-argument constructor.
 */
package cn.fenvifen.httpservice.request;

import cn.fenvifen.httpservice.Header;
import cn.fenvifen.httpservice.IRequest;
import cn.fenvifen.httpservice.request.body.LikeBody;

/***
 * 点赞
 */
public class LikeRequest extends IRequest<LikeBody> {
    public LikeRequest() {

    }

    public LikeRequest(Header header, LikeBody body) {
        super(header, body);
    }
}
