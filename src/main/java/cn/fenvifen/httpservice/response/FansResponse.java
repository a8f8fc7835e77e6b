/*
 * Fixes IResponse's type argument to FansBody as a concrete response class.
 */
package cn.fenvifen.httpservice.response;

import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.body.FansBody;

public class FansResponse extends IResponse<FansBody>
{
}
