package cn.fenvifen.httpservice.restful;

import android.content.Context;

import cn.fenvifen.httpservice.request.ScoreRecordUploadRequest;
import cn.fenvifen.httpservice.request.StatisticsRequest;
import cn.fenvifen.httpservice.response.ScoreRecordUploadResponse;
import cn.fenvifen.httpservice.response.StatisticsResponse;

import com.altevan.basekit.gson.GsonUtils;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * StatisticsRest client, written by hand in the shape the AndroidAnnotations rest-spring processor gives
 * it: the request is written as JSON and the reply read back with the Gson of GsonUtils.
 */
public final class StatisticsRest_ implements StatisticsRest {

    private String rootUrl;
    private RestTemplate restTemplate;

    public StatisticsRest_(Context context) {
        rootUrl = "";
        restTemplate = new RestTemplate();
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new GsonHttpMessageConverter(GsonUtils.getGson()));
    }

    @Override
    public StatisticsResponse getData(StatisticsRequest request) {
        HttpEntity<StatisticsRequest> requestEntity = new HttpEntity<StatisticsRequest>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, StatisticsResponse.class).getBody();
    }

    @Override
    public ScoreRecordUploadResponse uploadData(ScoreRecordUploadRequest request) {
        HttpEntity<ScoreRecordUploadRequest> requestEntity = new HttpEntity<ScoreRecordUploadRequest>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, ScoreRecordUploadResponse.class).getBody();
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
