/*
 * Pairs a Header with a PayProductDetailsBody through IRequest; the empty constructor relies on
 * IRequest's no-argument constructor and adds nothing of its own.
 */
package cn.fenvifen.httpservice.request;

import cn.fenvifen.httpservice.Header;
import cn.fenvifen.httpservice.IRequest;
import cn.fenvifen.httpservice.request.body.PayProductDetailsBody;

/***
 * 获取商品详情
 */
public class PayProductDetailsRequest extends IRequest<PayProductDetailsBody> {
    public PayProductDetailsRequest() {

    }

    public PayProductDetailsRequest(Header header, PayProductDetailsBody body) {
        super(header, body);
    }
}
