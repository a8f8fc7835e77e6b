/*
 * Pairs a Header with an AuthorBody through IRequest; the empty constructor relies on IRequest's
 * no-argument constructor.
 */
package cn.fenvifen.httpservice.request;

import cn.fenvifen.httpservice.Header;
import cn.fenvifen.httpservice.IRequest;
import cn.fenvifen.httpservice.request.body.AuthorBody;

public class AuthorRequest extends IRequest<AuthorBody> {
    public AuthorRequest() {

    }

    public AuthorRequest(Header header, AuthorBody body) {
        super(header, body);
    }
}
