/*
 * Payment calls on IBaseService: a TnBody in for a TnResponse, paged records and product details,
 * the product list and the user's money.
 */
package cn.fenvifen.httpservice.service;

import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.request.body.Page;
import cn.fenvifen.httpservice.request.body.TnBody;
import cn.fenvifen.httpservice.response.PayProductDetailsResponse;
import cn.fenvifen.httpservice.response.PayProductsResponse;
import cn.fenvifen.httpservice.response.PayRecoredResponse;
import cn.fenvifen.httpservice.response.TnResponse;
import cn.fenvifen.httpservice.response.UserMoneyResponse;

public interface IPayService extends IBaseService {

    TnResponse getTn(TnBody body);

    PayRecoredResponse getRecored(Page page);

    PayProductsResponse getProducts();

    PayProductDetailsResponse getProductDetails(Page page);

    UserMoneyResponse getUserMoney();

    /**
     * Returns a raw IResponse with no type argument, unlike the IResponse<Object> of other
     * services.
     */
    IResponse permanentPurchase(long id, int type);
}
