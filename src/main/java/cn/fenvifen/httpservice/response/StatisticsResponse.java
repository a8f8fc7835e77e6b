/*
 * Fixes IResponse's type argument to StatisticsBody as a concrete response class.
 */
package cn.fenvifen.httpservice.response;

import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.body.StatisticsBody;

public class StatisticsResponse extends IResponse<StatisticsBody>
{
}
