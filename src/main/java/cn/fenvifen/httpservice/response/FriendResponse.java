/*
 * Fixes IResponse's type argument to FriendBody as a concrete response class.
 */
package cn.fenvifen.httpservice.response;

import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.body.FriendBody;

public class FriendResponse extends IResponse<FriendBody>
{
}
