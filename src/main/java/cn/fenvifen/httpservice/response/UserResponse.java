/*
 * Fixes IResponse's type argument to UserBody as a concrete response class.
 */
package cn.fenvifen.httpservice.response;

import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.body.UserBody;

public class UserResponse extends IResponse<UserBody>
{
}
