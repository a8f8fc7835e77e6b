/*
 * Pairs a Header with a SocialLoginBody through IRequest; the empty constructor relies on
 * IRequest's no-argument constructor and adds nothing.
 */
package cn.fenvifen.httpservice.request;

import cn.fenvifen.httpservice.Header;
import cn.fenvifen.httpservice.IRequest;
import cn.fenvifen.httpservice.request.body.SocialLoginBody;

/***
 * 第三方登录
 */
public class SocialLoginRequest extends IRequest<SocialLoginBody> {
    public SocialLoginRequest() {

    }

    public SocialLoginRequest(Header header, SocialLoginBody body) {
        super(header, body);
    }
}
