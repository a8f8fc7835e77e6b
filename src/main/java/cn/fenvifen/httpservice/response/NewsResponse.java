/*
 * Fixes IResponse's type argument to NewsBody as a concrete response class.
 */
package cn.fenvifen.httpservice.response;

import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.body.NewsBody;

public class NewsResponse extends IResponse<NewsBody>
{
}
