/*
 * Fixes IResponse's type argument to TnBody as a concrete response class.
 */
package cn.fenvifen.httpservice.response;

import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.body.TnBody;

public class TnResponse extends IResponse<TnBody>
{
}
