/*
 * Fixes IResponse's type argument to LoginBody as a concrete response class.
 */
package cn.fenvifen.httpservice.response;

import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.body.LoginBody;

public class LoginResponse extends IResponse<LoginBody>
{
}
