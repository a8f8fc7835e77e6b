/*
 * Declares the TV client's calls for the AndroidAnnotations rest-spring processor. Each method
 * maps to one POST whose request object Gson writes as JSON, and whose reply is read into the
 * method's return type. The root URL is set at run time through RestClientRootUrl, and
 * RestClientSupport gives access to the underlying RestTemplate.
 */
package cn.fenvifen.httpservice.restful;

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
public interface TvRest extends RestClientRootUrl, RestClientSupport {

    /**
     * An empty path means the root URL unchanged; a non-empty path here would be appended to it
     * and reach a different address.
     */
    @Post("")
    HomeLayoutResponse getHomeLayout(@Body IRequest<Object> request);

    @Post("")
    TvSessionResponse createTVSession(@Body IRequest<Object> request);

    /**
     * Calls with no specific reply class are read into IResponse<Object>, so their payload stays
     * untyped.
     */
    @Post("")
    IResponse<Object> bindSession(@Body IRequest<TvSessionBody> request);

    @Post("")
    IResponse<Object> addCollection(@Body IRequest<AddCollectionBody> request);

    @Post("")
    CollectionResponse checkCollection(@Body IRequest<CollectionBody> request);

    @Post("")
    MusicsResponse getCollection(@Body IRequest<PageBody> request);

    @Post("")
    NewsResponse getNews(@Body IRequest<MessageBody> request);

    @Post("")
    NewNewsResponse getNewNews(@Body IRequest<Object> request);

    /**
     * Unlike the others, this takes a NewsRequest rather than an IRequest, so its JSON shape comes
     * from that class.
     */
    @Post("")
    IResponse<Object> setNewsIsRead(@Body NewsRequest request);
}
