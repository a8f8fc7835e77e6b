/*
 * Fixes IResponse's type argument to a list of PayProductDetailsBody entries, as one concrete
 * class.
 */
package cn.fenvifen.httpservice.response;

import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.body.PayProductDetailsBody;

import java.util.List;

public class PayProductDetailsResponse extends IResponse<List<PayProductDetailsBody>>
{
}
