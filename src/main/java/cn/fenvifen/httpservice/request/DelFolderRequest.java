/*
 * Pairs a Header with a DelFolderBody through IRequest; the empty constructor relies on IRequest's
 * no-argument constructor instead.
 */
package cn.fenvifen.httpservice.request;

import cn.fenvifen.httpservice.Header;
import cn.fenvifen.httpservice.IRequest;
import cn.fenvifen.httpservice.request.body.DelFolderBody;

/**
 * 删除某个文件夹内容
 */
public class DelFolderRequest extends IRequest<DelFolderBody> {

    public DelFolderRequest(Header header, DelFolderBody body) {
        super(header, body);
    }

    public DelFolderRequest() {
    }
}
