/*
 * Fixes IResponse's type argument to CityBody as a concrete response class.
 */
package cn.fenvifen.httpservice.response;

import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.body.CityBody;

public class CityResponse extends IResponse<CityBody>
{
}
