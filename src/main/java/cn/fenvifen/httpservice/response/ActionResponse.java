/*
 * Fixes IResponse's type argument to ActionBody as a concrete response class.
 */
package cn.fenvifen.httpservice.response;

import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.body.ActionBody;

public class ActionResponse extends IResponse<ActionBody>
{
}
