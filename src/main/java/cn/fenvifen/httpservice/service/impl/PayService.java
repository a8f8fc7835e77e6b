/*
 * Payment calls: each method stamps a "pay.*" header from getHeader onto a body and returns the
 * inherited PayRest proxy's response as is. The bodies come from the page, from the product or
 * purchase arguments, or are empty, and getTn forwards the caller's body unchanged.
 */
package cn.fenvifen.httpservice.service.impl;

import android.content.Context;

import cn.fenvifen.httpservice.Header;
import cn.fenvifen.httpservice.IRequest;
import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.request.PayProductDetailsRequest;
import cn.fenvifen.httpservice.request.PayProductsRequest;
import cn.fenvifen.httpservice.request.PayRecoredRequest;
import cn.fenvifen.httpservice.request.TnRequest;
import cn.fenvifen.httpservice.request.body.Page;
import cn.fenvifen.httpservice.request.body.PayProductDetailsBody;
import cn.fenvifen.httpservice.request.body.PayProductsBody;
import cn.fenvifen.httpservice.request.body.PayRecoredBody;
import cn.fenvifen.httpservice.request.body.PurchaseBody;
import cn.fenvifen.httpservice.request.body.TnBody;
import cn.fenvifen.httpservice.response.PayProductDetailsResponse;
import cn.fenvifen.httpservice.response.PayProductsResponse;
import cn.fenvifen.httpservice.response.PayRecoredResponse;
import cn.fenvifen.httpservice.response.TnResponse;
import cn.fenvifen.httpservice.response.UserMoneyResponse;
import cn.fenvifen.httpservice.restful.PayRest;
import cn.fenvifen.httpservice.service.IPayService;

public class PayService extends BaseService<PayRest> implements IPayService {

    public PayService(Context context) {
        super(context);
    }

    @Override
    public TnResponse getTn(TnBody body) {
        // The caller builds the TnBody; it is forwarded without inspection.
        TnRequest request = new TnRequest(getHeader("pay.getTn"), body);
        return rest.getTn(request);
    }

    @Override
    public PayRecoredResponse getRecored(Page page) {
        // The header key is "pay.getRecord", while the method and types use the spelling Recored.
        Header header = getHeader("pay.getRecord");
        PayRecoredBody body = new PayRecoredBody(page);
        PayRecoredRequest request = new PayRecoredRequest(header, body);
        return rest.getRecored(request);
    }

    @Override
    public PayProductsResponse getProducts() {
        PayProductsRequest request = new PayProductsRequest(getHeader("pay.getProductList"), new PayProductsBody());
        return rest.getProducts(request);
    }

    @Override
    public PayProductDetailsResponse getProductDetails(Page page) {
        PayProductDetailsBody body = new PayProductDetailsBody();
        body.setPage(page);
        // The details call is keyed "pay.getOwnedMusic", so the returned products are the user's
        // owned music pages.
        PayProductDetailsRequest request = new PayProductDetailsRequest(getHeader("pay.getOwnedMusic"), body);
        return rest.getProductDetails(request);
    }

    @Override
    public UserMoneyResponse getUserMoney() {
        // A plain Object stands in as the empty body, as with other body-less calls.
        IRequest<Object> request = new IRequest<>(getHeader("pay.getUserMoney"), new Object());
        return rest.getUserMoney(request);
    }

    @Override
    public IResponse permanentPurchase(long id, int type) {
        IRequest<PurchaseBody> request = new IRequest<>(getHeader("pay.permanentPurchase"), new PurchaseBody(id, type));
        return rest.permanentPurchase(request);
    }


}
