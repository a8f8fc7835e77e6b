/*
 * Pairs a Header with a StatisticsBody through IRequest; the empty constructor relies on
 * IRequest's no-argument constructor instead.
 */
package cn.fenvifen.httpservice.request;

import cn.fenvifen.httpservice.Header;
import cn.fenvifen.httpservice.IRequest;
import cn.fenvifen.httpservice.request.body.StatisticsBody;

public class StatisticsRequest extends IRequest<StatisticsBody> {
    public StatisticsRequest(Header header, StatisticsBody body) {
        super(header, body);
    }

    public StatisticsRequest() {

    }
}
