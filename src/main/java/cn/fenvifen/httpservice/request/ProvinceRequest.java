/*
 * Pairs a Header with a ProvinceBody through IRequest; the empty constructor relies on IRequest's
 * no-argument constructor instead.
 */
package cn.fenvifen.httpservice.request;

import cn.fenvifen.httpservice.Header;
import cn.fenvifen.httpservice.IRequest;
import cn.fenvifen.httpservice.request.body.ProvinceBody;

/***
 * 获取省份选择列表
 */
public class ProvinceRequest extends IRequest<ProvinceBody> {
    public ProvinceRequest() {

    }

    public ProvinceRequest(Header header, ProvinceBody body) {
        super(header, body);
    }
}
