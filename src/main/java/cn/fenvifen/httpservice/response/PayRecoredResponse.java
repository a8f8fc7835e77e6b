/*
 * Fixes IResponse's type argument to PayRecoredBody as a concrete response class.
 */
package cn.fenvifen.httpservice.response;

import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.body.PayRecoredBody;

public class PayRecoredResponse extends IResponse<PayRecoredBody>
{
}
