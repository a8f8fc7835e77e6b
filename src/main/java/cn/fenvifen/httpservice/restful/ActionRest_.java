package cn.fenvifen.httpservice.restful;

import android.content.Context;

import cn.fenvifen.httpservice.request.ActionRequest;
import cn.fenvifen.httpservice.request.ActionsRequest;
import cn.fenvifen.httpservice.response.ActionResponse;
import cn.fenvifen.httpservice.response.ActionsResponse;

import com.altevan.basekit.gson.GsonUtils;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * ActionRest client, written by hand in the shape the AndroidAnnotations rest-spring processor gives
 * it: the request is written as JSON and the reply read back with the Gson of GsonUtils.
 */
public final class ActionRest_ implements ActionRest {

    private String rootUrl;
    private RestTemplate restTemplate;

    public ActionRest_(Context context) {
        rootUrl = "";
        restTemplate = new RestTemplate();
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new GsonHttpMessageConverter(GsonUtils.getGson()));
    }

    @Override
    public ActionResponse getAction(ActionRequest request) {
        HttpEntity<ActionRequest> requestEntity = new HttpEntity<ActionRequest>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, ActionResponse.class).getBody();
    }

    @Override
    public ActionsResponse pull(ActionsRequest request) {
        HttpEntity<ActionsRequest> requestEntity = new HttpEntity<ActionsRequest>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, ActionsResponse.class).getBody();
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
