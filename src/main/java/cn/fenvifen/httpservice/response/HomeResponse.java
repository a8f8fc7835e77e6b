/*
 * Fixes IResponse's type argument to HomeListBody as a concrete response class.
 */
package cn.fenvifen.httpservice.response;

import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.body.HomeListBody;

public class HomeResponse extends IResponse<HomeListBody>
{
}
