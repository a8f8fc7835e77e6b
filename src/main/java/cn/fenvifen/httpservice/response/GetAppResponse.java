/*
 * Fixes IResponse's type argument to GetAppBody as a concrete response class.
 */
package cn.fenvifen.httpservice.response;

import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.body.GetAppBody;

public class GetAppResponse extends IResponse<GetAppBody>
{
}
