/*
 * Pairs a Header with a PayRecoredBody through IRequest; the empty constructor relies on
 * IRequest's no-argument constructor and adds nothing.
 */
package cn.fenvifen.httpservice.request;

import cn.fenvifen.httpservice.Header;
import cn.fenvifen.httpservice.IRequest;
import cn.fenvifen.httpservice.request.body.PayRecoredBody;

/**
 * 交易记录
 */
public class PayRecoredRequest extends IRequest<PayRecoredBody> {

    public PayRecoredRequest() {

    }

    public PayRecoredRequest(Header header, PayRecoredBody body) {
        super(header, body);
    }
}
