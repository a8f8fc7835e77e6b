/*
 * Pairs a Header with a FolderBody through IRequest; the empty constructor relies on IRequest's
 * no-argument constructor.
 */
package cn.fenvifen.httpservice.request;

import cn.fenvifen.httpservice.Header;
import cn.fenvifen.httpservice.IRequest;
import cn.fenvifen.httpservice.request.body.FolderBody;

public class FolderRequest extends IRequest<FolderBody> {

    public FolderRequest() {

    }

    public FolderRequest(Header header, FolderBody body) {
        super(header, body);
    }
}
