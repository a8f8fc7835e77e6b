/*
 * Fixes IResponse's type argument to FollowsBody as a concrete response class.
 */
package cn.fenvifen.httpservice.response;

import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.body.FollowsBody;

public class FollowsResponse extends IResponse<FollowsBody>
{
}
