/*
 * Pairs a Header with a CityBody through IRequest; the empty constructor relies on IRequest's
 * no-argument constructor.
 */
package cn.fenvifen.httpservice.request;

import cn.fenvifen.httpservice.Header;
import cn.fenvifen.httpservice.IRequest;
import cn.fenvifen.httpservice.request.body.CityBody;

/***
 * 获取城市选择列表
 */
public class CityRequest extends IRequest<CityBody> {

    public CityRequest() {
    }

    public CityRequest(Header header, CityBody body) {
        super(header, body);
    }
}
