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

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * PayRest client, written by hand in the shape the AndroidAnnotations rest-spring processor gives
 * it: the request is written as JSON and the reply read back with the Gson of GsonUtils.
 */
public final class PayRest_ implements PayRest {

    private String rootUrl;
    private RestTemplate restTemplate;

    public PayRest_(Context context) {
        rootUrl = "";
        restTemplate = new RestTemplate();
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new GsonHttpMessageConverter(GsonUtils.getGson()));
    }

    @Override
    public TnResponse getTn(TnRequest request) {
        HttpEntity<TnRequest> requestEntity = new HttpEntity<TnRequest>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, TnResponse.class).getBody();
    }

    @Override
    public PayRecoredResponse getRecored(PayRecoredRequest request) {
        HttpEntity<PayRecoredRequest> requestEntity = new HttpEntity<PayRecoredRequest>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, PayRecoredResponse.class).getBody();
    }

    @Override
    public PayProductsResponse getProducts(PayProductsRequest request) {
        HttpEntity<PayProductsRequest> requestEntity = new HttpEntity<PayProductsRequest>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, PayProductsResponse.class).getBody();
    }

    @Override
    public PayProductDetailsResponse getProductDetails(PayProductDetailsRequest request) {
        HttpEntity<PayProductDetailsRequest> requestEntity = new HttpEntity<PayProductDetailsRequest>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, PayProductDetailsResponse.class).getBody();
    }

    @Override
    public UserMoneyResponse getUserMoney(IRequest<Object> request) {
        HttpEntity<IRequest<Object>> requestEntity = new HttpEntity<IRequest<Object>>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, UserMoneyResponse.class).getBody();
    }

    @Override
    public IResponse permanentPurchase(IRequest<PurchaseBody> request) {
        HttpEntity<IRequest<PurchaseBody>> requestEntity = new HttpEntity<IRequest<PurchaseBody>>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, IResponse.class).getBody();
    }

    @Override
    public String getRootUrl() {
        return rootUrl;
    }

    @Override
    public void setRootUrl(String rootUrl) {
        this.rootUrl = rootUrl;
    }

    @Override
    public RestTemplate getRestTemplate() {
        return restTemplate;
    }

    @Override
    public void setRestTemplate(RestTemplate restTemplate) {
        this.restTemplate = restTemplate;
    }
}
