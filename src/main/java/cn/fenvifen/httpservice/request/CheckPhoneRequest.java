/*
 * Pairs a Header with a CheckPhoneBody through IRequest; the empty constructor relies on
 * IRequest's no-argument constructor instead.
 */
package cn.fenvifen.httpservice.request;

import cn.fenvifen.httpservice.Header;
import cn.fenvifen.httpservice.IRequest;
import cn.fenvifen.httpservice.request.body.CheckPhoneBody;

/**
 * 校验手机信息
 */
public class CheckPhoneRequest extends IRequest<CheckPhoneBody> {
    public CheckPhoneRequest() {
    }

    public CheckPhoneRequest(Header header, CheckPhoneBody body) {
        super(header, body);
    }
}
