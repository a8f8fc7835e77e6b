/*
 * Fixes IResponse's type argument to ExistBody as a concrete response class.
 */
package cn.fenvifen.httpservice.response;

import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.body.ExistBody;

public class ExistResponse extends IResponse<ExistBody>
{
}
