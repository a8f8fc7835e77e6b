/*
 * Implements TvRest by hand: every method passes its request and the class of the reply it expects
 * to the post method inherited from RestClient_, and returns what that gives back. No method adds
 * logic of its own, so the header command that picks the server action must already be set on the
 * request by the caller.
 */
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

/**
 * TvRest client, written by hand in the shape the AndroidAnnotations rest-spring processor gives
 * it: the request is written as JSON and the reply read back with the Gson of GsonUtils.
 */
public final class TvRest_ extends RestClient_ implements TvRest {

    /**
     * The context is ignored; this class holds no state of its own.
     */
    public TvRest_(Context context) {
    }

    @Override
    public HomeLayoutResponse getHomeLayout(IRequest<Object> request) {
        return post(request, HomeLayoutResponse.class);
    }

    @Override
    public TvSessionResponse createTVSession(IRequest<Object> request) {
        return post(request, TvSessionResponse.class);
    }

    @Override
    public IResponse<Object> bindSession(IRequest<TvSessionBody> request) {
        // Generics are erased, so only the raw IResponse class reaches post and the result is
        // returned as IResponse<Object> without a check; addCollection and setNewsIsRead do the
        // same.
        return post(request, IResponse.class);
    }

    @Override
    public IResponse<Object> addCollection(IRequest<AddCollectionBody> request) {
        return post(request, IResponse.class);
    }

    @Override
    public CollectionResponse checkCollection(IRequest<CollectionBody> request) {
        return post(request, CollectionResponse.class);
    }

    @Override
    public MusicsResponse getCollection(IRequest<PageBody> request) {
        return post(request, MusicsResponse.class);
    }

    @Override
    public NewsResponse getNews(IRequest<MessageBody> request) {
        return post(request, NewsResponse.class);
    }

    @Override
    public NewNewsResponse getNewNews(IRequest<Object> request) {
        return post(request, NewNewsResponse.class);
    }

    /**
     * NewsRequest is passed as is, the same way as the IRequest arguments of the other methods.
     */
    @Override
    public IResponse<Object> setNewsIsRead(NewsRequest request) {
        return post(request, IResponse.class);
    }

}
