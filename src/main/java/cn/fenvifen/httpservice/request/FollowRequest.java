/*
 * Pairs a Header with a FollowBody through IRequest; the empty constructor relies on IRequest's
 * no-argument constructor.
 */
package cn.fenvifen.httpservice.request;

import cn.fenvifen.httpservice.Header;
import cn.fenvifen.httpservice.IRequest;
import cn.fenvifen.httpservice.request.body.FollowBody;

/***
 * 关注者
 */
public class FollowRequest extends IRequest<FollowBody> {
    public FollowRequest() {

    }

    public FollowRequest(Header header, FollowBody body) {
        super(header, body);
    }
}
