/*
 * Pairs a Header with a MusicsBody through IRequest; one extra constructor wraps an array of music
 * ids in a new MusicsBody for the caller.
 */
package cn.fenvifen.httpservice.request;

import cn.fenvifen.httpservice.Header;
import cn.fenvifen.httpservice.IRequest;
import cn.fenvifen.httpservice.request.body.MusicsBody;

/***
 * 获取多个音乐的信息
 */
public class MusicsRequest extends IRequest<MusicsBody> {

    public MusicsRequest() {

    }

    public MusicsRequest(Header header, MusicsBody body) {
        super(header, body);
    }

    public MusicsRequest(Header header, long[] musicIds) {
        super(header, new MusicsBody(musicIds));
    }
}
