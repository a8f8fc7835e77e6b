/*
 * Fixes IResponse's type argument to StateMessageBody as a concrete response class.
 */
package cn.fenvifen.httpservice.response;

import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.body.StateMessageBody;

public class StateMessageResponse extends IResponse<StateMessageBody>
{
}
