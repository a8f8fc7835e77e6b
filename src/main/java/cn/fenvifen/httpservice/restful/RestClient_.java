package cn.fenvifen.httpservice.restful;

import com.altevan.basekit.gson.GsonUtils;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * What every hand-written *Rest_ client shares: its root URL, its RestTemplate with the Gson of
 * GsonUtils, and the single call shape, a POST of the request as JSON to the root URL.
 */
abstract class RestClient_ {

    private String rootUrl = "";
    private RestTemplate restTemplate;

    RestClient_() {
        restTemplate = new RestTemplate();
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new GsonHttpMessageConverter(GsonUtils.getGson()));
    }

    <T> T post(Object request, Class<T> responseType) {
        HttpEntity<Object> requestEntity = new HttpEntity<Object>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl, HttpMethod.POST, requestEntity, responseType).getBody();
    }

    public String getRootUrl() {
        return rootUrl;
    }

    public void setRootUrl(String rootUrl) {
        this.rootUrl = rootUrl;
    }

    public RestTemplate getRestTemplate() {
        return restTemplate;
    }

    public void setRestTemplate(RestTemplate restTemplate) {
        this.restTemplate = restTemplate;
    }
}
