package cn.fenvifen.httpservice.restful;

import android.content.Context;

import cn.fenvifen.httpservice.IRequest;
import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.request.NewsRequest;
import cn.fenvifen.httpservice.request.body.MessageBody;
import cn.fenvifen.httpservice.response.NotificationResponse;
import cn.fenvifen.httpservice.response.ReadResponse;

import com.altevan.basekit.gson.GsonUtils;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * MessageRest client, written by hand in the shape the AndroidAnnotations rest-spring processor gives
 * it: the request is written as JSON and the reply read back with the Gson of GsonUtils.
 */
public final class MessageRest_ implements MessageRest {

    private String rootUrl;
    private RestTemplate restTemplate;

    public MessageRest_(Context context) {
        rootUrl = "";
        restTemplate = new RestTemplate();
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new GsonHttpMessageConverter(GsonUtils.getGson()));
    }

    @Override
    public NotificationResponse pullNotification(IRequest<MessageBody> request) {
        HttpEntity<IRequest<MessageBody>> requestEntity = new HttpEntity<IRequest<MessageBody>>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, NotificationResponse.class).getBody();
    }

    @Override
    public IResponse<Object> setAlreadyRead(NewsRequest request) {
        HttpEntity<NewsRequest> requestEntity = new HttpEntity<NewsRequest>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, IResponse.class).getBody();
    }

    @Override
    public ReadResponse checkAlreadyRead(IRequest<Object> request) {
        HttpEntity<IRequest<Object>> requestEntity = new HttpEntity<IRequest<Object>>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, ReadResponse.class).getBody();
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
