/*
 * Pairs a Header with a TagsBody through IRequest; the empty constructor relies on IRequest's
 * no-argument constructor.
 */
package cn.fenvifen.httpservice.request;

import cn.fenvifen.httpservice.Header;
import cn.fenvifen.httpservice.IRequest;
import cn.fenvifen.httpservice.request.body.TagsBody;

/***
 * 获取标签列表
 */
public class TagsRequest extends IRequest<TagsBody> {
    public TagsRequest() {

    }

    public TagsRequest(Header header, TagsBody body) {
        super(header, body);
    }
}
