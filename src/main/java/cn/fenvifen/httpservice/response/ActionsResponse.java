/*
 * Fixes IResponse's type argument to a list of ActionBody entries, as one class.
 */
package cn.fenvifen.httpservice.response;

import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.body.ActionBody;

import java.util.List;

public class ActionsResponse extends IResponse<List<ActionBody>>
{
}
