/*
 * Pairs a Header with a LoginBody through IRequest; the empty constructor relies on IRequest's
 * no-argument constructor.
 */
package cn.fenvifen.httpservice.request;

import cn.fenvifen.httpservice.Header;
import cn.fenvifen.httpservice.IRequest;
import cn.fenvifen.httpservice.request.body.LoginBody;

/***
 * 登录请求包体
 */
public class LoginRequest extends IRequest<LoginBody> {
    public LoginRequest() {

    }

    public LoginRequest(Header header, LoginBody body) {
        super(header, body);
    }
}
