/*
 * Fixes IResponse's type argument to a list of PayProductsBody entries, as one class.
 */
package cn.fenvifen.httpservice.response;

import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.body.PayProductsBody;

import java.util.List;

public class PayProductsResponse extends IResponse<List<PayProductsBody>>
{
}
