package cn.fenvifen.httpservice.restful;

import android.content.Context;

import cn.fenvifen.httpservice.IRequest;
import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.request.NewsRequest;
import cn.fenvifen.httpservice.request.body.AddCollectionBody;
import cn.fenvifen.httpservice.request.body.CollectionBody;
import cn.fenvifen.httpservice.request.body.MessageBody;
import cn.fenvifen.httpservice.request.body.PageBody;
import cn.fenvifen.httpservice.request.body.TvSessionBody;
import cn.fenvifen.httpservice.response.CollectionResponse;
import cn.fenvifen.httpservice.response.HomeLayoutResponse;
import cn.fenvifen.httpservice.response.MusicsResponse;
import cn.fenvifen.httpservice.response.NewNewsResponse;
import cn.fenvifen.httpservice.response.NewsResponse;
import cn.fenvifen.httpservice.response.TvSessionResponse;

import com.altevan.basekit.gson.GsonUtils;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * TvRest client, written by hand in the shape the AndroidAnnotations rest-spring processor gives
 * it: the request is written as JSON and the reply read back with the Gson of GsonUtils.
 */
public final class TvRest_ implements TvRest {

    private String rootUrl;
    private RestTemplate restTemplate;

    public TvRest_(Context context) {
        rootUrl = "";
        restTemplate = new RestTemplate();
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new GsonHttpMessageConverter(GsonUtils.getGson()));
    }

    @Override
    public HomeLayoutResponse getHomeLayout(IRequest<Object> request) {
        HttpEntity<IRequest<Object>> requestEntity = new HttpEntity<IRequest<Object>>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, HomeLayoutResponse.class).getBody();
    }

    @Override
    public TvSessionResponse createTVSession(IRequest<Object> request) {
        HttpEntity<IRequest<Object>> requestEntity = new HttpEntity<IRequest<Object>>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, TvSessionResponse.class).getBody();
    }

    @Override
    public IResponse<Object> bindSession(IRequest<TvSessionBody> request) {
        HttpEntity<IRequest<TvSessionBody>> requestEntity = new HttpEntity<IRequest<TvSessionBody>>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, IResponse.class).getBody();
    }

    @Override
    public IResponse<Object> addCollection(IRequest<AddCollectionBody> request) {
        HttpEntity<IRequest<AddCollectionBody>> requestEntity = new HttpEntity<IRequest<AddCollectionBody>>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, IResponse.class).getBody();
    }

    @Override
    public CollectionResponse checkCollection(IRequest<CollectionBody> request) {
        HttpEntity<IRequest<CollectionBody>> requestEntity = new HttpEntity<IRequest<CollectionBody>>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, CollectionResponse.class).getBody();
    }

    @Override
    public MusicsResponse getCollection(IRequest<PageBody> request) {
        HttpEntity<IRequest<PageBody>> requestEntity = new HttpEntity<IRequest<PageBody>>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, MusicsResponse.class).getBody();
    }

    @Override
    public NewsResponse getNews(IRequest<MessageBody> request) {
        HttpEntity<IRequest<MessageBody>> requestEntity = new HttpEntity<IRequest<MessageBody>>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, NewsResponse.class).getBody();
    }

    @Override
    public NewNewsResponse getNewNews(IRequest<Object> request) {
        HttpEntity<IRequest<Object>> requestEntity = new HttpEntity<IRequest<Object>>(request, new HttpHeaders());
        return restTemplate.exchange(rootUrl.concat(""), HttpMethod.POST, requestEntity, NewNewsResponse.class).getBody();
    }

    @Override
    public IResponse<Object> setNewsIsRead(NewsRequest request) {
        HttpEntity<NewsRequest> requestEntity = new HttpEntity<NewsRequest>(request, new HttpHeaders());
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
