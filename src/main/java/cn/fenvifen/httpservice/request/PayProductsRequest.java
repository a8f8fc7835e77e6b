/*
 * Pairs a Header with a PayProductsBody through IRequest; the empty constructor relies on
 * IRequest's no-argument constructor and adds nothing.
 */
package cn.fenvifen.httpservice.request;

import cn.fenvifen.httpservice.Header;
import cn.fenvifen.httpservice.IRequest;
import cn.fenvifen.httpservice.request.body.PayProductsBody;

/***
 * 获取商品列表
 */
public class PayProductsRequest extends IRequest<PayProductsBody> {
    public PayProductsRequest() {

    }

    public PayProductsRequest(Header header, PayProductsBody body) {
        super(header, body);
    }
}
