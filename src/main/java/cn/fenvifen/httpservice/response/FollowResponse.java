/*
 * Fixes IResponse's type argument to Object, leaving the body shape open.
 */
package cn.fenvifen.httpservice.response;

import cn.fenvifen.httpservice.IResponse;

public class FollowResponse extends IResponse<Object>
{
}
