/*
 * Pairs a Header with a NewsBody through IRequest; the empty constructor relies on IRequest's
 * no-argument constructor.
 */
package cn.fenvifen.httpservice.request;

import cn.fenvifen.httpservice.Header;
import cn.fenvifen.httpservice.IRequest;
import cn.fenvifen.httpservice.request.body.NewsBody;

/***
 * 获取新闻资讯
 */
public class NewsRequest extends IRequest<NewsBody> {
    public NewsRequest() {

    }

    public NewsRequest(Header header, NewsBody body) {
        super(header, body);
    }
}
