/*
 * Pairs a Header with a UserBody through IRequest; the empty constructor relies on IRequest's
 * default constructor.
 */
package cn.fenvifen.httpservice.request;

import cn.fenvifen.httpservice.Header;
import cn.fenvifen.httpservice.IRequest;
import cn.fenvifen.httpservice.request.body.UserBody;

public class UserRequest extends IRequest<UserBody> {

    public UserRequest() {

    }

    public UserRequest(Header header, UserBody body) {
        super(header, body);
    }
}
