/*
 * Pairs a Header with a GetAppBody through IRequest; the empty constructor relies on IRequest's
 * no-argument constructor instead.
 */
package cn.fenvifen.httpservice.request;

import cn.fenvifen.httpservice.Header;
import cn.fenvifen.httpservice.IRequest;
import cn.fenvifen.httpservice.request.body.GetAppBody;

/**
 * 获取软件信息
 */
public class GetAppRequest extends IRequest<GetAppBody> {
    public GetAppRequest() {

    }

    public GetAppRequest(Header header, GetAppBody body) {
        super(header, body);
    }
}
