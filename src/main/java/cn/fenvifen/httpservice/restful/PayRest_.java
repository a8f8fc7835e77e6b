/*
 * Implements each PayRest call as one blocking POST through RestClient_.post, passing the request
 * and the reply class and returning the deserialized body as is. The root URL and RestTemplate
 * live in RestClient_, so changing them there affects every payment call on this instance.
 */
package cn.fenvifen.httpservice.restful;

import android.content.Context;

import cn.fenvifen.httpservice.IRequest;
import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.request.PayProductDetailsRequest;
import cn.fenvifen.httpservice.request.PayProductsRequest;
import cn.fenvifen.httpservice.request.PayRecoredRequest;
import cn.fenvifen.httpservice.request.TnRequest;
import cn.fenvifen.httpservice.request.body.PurchaseBody;
import cn.fenvifen.httpservice.response.PayProductDetailsResponse;
import cn.fenvifen.httpservice.response.PayProductsResponse;
import cn.fenvifen.httpservice.response.PayRecoredResponse;
import cn.fenvifen.httpservice.response.TnResponse;
import cn.fenvifen.httpservice.response.UserMoneyResponse;

import com.altevan.basekit.gson.GsonUtils;

/**
 * PayRest client, written by hand in the shape the AndroidAnnotations rest-spring processor gives
 * it: the request is written as JSON and the reply read back with the Gson of GsonUtils.
 */
public final class PayRest_ extends RestClient_ implements PayRest {

    /**
     * The Context is not kept. The implicit super() call sets up the RestTemplate with its single
     * Gson converter.
     */
    public PayRest_(Context context) {
    }

    /**
     * Gson from GsonUtils maps the reply JSON onto TnResponse. A transport failure or error status
     * surfaces as RestTemplate's exception.
     */
    @Override
    public TnResponse getTn(TnRequest request) {
        return post(request, TnResponse.class);
    }

    @Override
    public PayRecoredResponse getRecored(PayRecoredRequest request) {
        return post(request, PayRecoredResponse.class);
    }

    @Override
    public PayProductsResponse getProducts(PayProductsRequest request) {
        return post(request, PayProductsResponse.class);
    }

    @Override
    public PayProductDetailsResponse getProductDetails(PayProductDetailsRequest request) {
        return post(request, PayProductDetailsResponse.class);
    }

    /**
     * Sends a bare IRequest<Object> and reads UserMoneyResponse.
     */
    @Override
    public UserMoneyResponse getUserMoney(IRequest<Object> request) {
        return post(request, UserMoneyResponse.class);
    }

    /**
     * IResponse.class matches the raw IResponse return type declared in PayRest, so this method
     * needs no unchecked conversion.
     */
    @Override
    public IResponse permanentPurchase(IRequest<PurchaseBody> request) {
        return post(request, IResponse.class);
    }

}
