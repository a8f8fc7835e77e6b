/*
 * Declares the payment calls for the AndroidAnnotations rest-spring processor. Each is @Post("")
 * with the request as @Body, so all of them go to the root URL with no path added, using the
 * GsonHttpMessageConverter named in @Rest. Extending RestClientRootUrl and RestClientSupport
 * exposes the root URL and RestTemplate accessors, which PayRest_ gets from RestClient_.
 */
package cn.fenvifen.httpservice.restful;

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

import org.androidannotations.rest.spring.annotations.Body;
import org.androidannotations.rest.spring.annotations.Post;
import org.androidannotations.rest.spring.annotations.Rest;
import org.androidannotations.rest.spring.api.RestClientRootUrl;
import org.androidannotations.rest.spring.api.RestClientSupport;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

/**
 * Every call is a POST of the JSON {header, body} to the root URL; the server tells the calls
 * apart by header.cmd only.
 */
@Rest(converters = GsonHttpMessageConverter.class)
public interface PayRest extends RestClientRootUrl, RestClientSupport {

    /**
     * No other method here uses TnRequest or TnResponse.
     */
    @Post("")
    TnResponse getTn(@Body TnRequest request);

    @Post("")
    PayRecoredResponse getRecored(@Body PayRecoredRequest request);

    @Post("")
    PayProductsResponse getProducts(@Body PayProductsRequest request);

    @Post("")
    PayProductDetailsResponse getProductDetails(@Body PayProductDetailsRequest request);

    /**
     * The only method here that takes a bare IRequest<Object> rather than a dedicated request
     * class.
     */
    @Post("")
    UserMoneyResponse getUserMoney(@Body IRequest<Object> request);

    /**
     * Declared with a raw IResponse return type, so callers see the raw type and read its contents
     * unchecked.
     */
    @Post("")
    IResponse permanentPurchase(@Body IRequest<PurchaseBody> request);
}
