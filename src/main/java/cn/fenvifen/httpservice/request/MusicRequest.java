/*
 * Pairs a Header with a MusicBody through IRequest; two extra constructors build that body from a
 * music id, optionally with a from value, so callers need not create MusicBody themselves.
 */
package cn.fenvifen.httpservice.request;

import cn.fenvifen.httpservice.Header;
import cn.fenvifen.httpservice.IRequest;
import cn.fenvifen.httpservice.request.body.MusicBody;

/***
 * 获取剧详情
 */
public class MusicRequest extends IRequest<MusicBody> {
    public MusicRequest() {

    }

    public MusicRequest(Header header, MusicBody body) {
        super(header, body);
    }

    public MusicRequest(Header header, String musicId) {
        super(header, new MusicBody(musicId));
    }

    public MusicRequest(Header header, String musicId, String from) {
        super(header, new MusicBody(musicId, from));
    }
}
