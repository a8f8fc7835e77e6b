/*
 * Fixes IResponse's type argument to AuthorBody as a concrete response class.
 */
package cn.fenvifen.httpservice.response;

import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.body.AuthorBody;

public class AuthorResponse extends IResponse<AuthorBody>
{
}
