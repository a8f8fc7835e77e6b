/*
 * Fixes IResponse's type argument to HomeLayoutBody as a concrete response class.
 */
package cn.fenvifen.httpservice.response;

import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.body.HomeLayoutBody;

public class HomeLayoutResponse extends IResponse<HomeLayoutBody>
{
}
