/*
 * Fixes IResponse's type argument to UserMoneyBody as a concrete response class.
 */
package cn.fenvifen.httpservice.response;

import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.body.UserMoneyBody;

public class UserMoneyResponse extends IResponse<UserMoneyBody>
{
}
