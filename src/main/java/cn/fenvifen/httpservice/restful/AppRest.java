package cn.fenvifen.httpservice.restful;

import cn.fenvifen.httpservice.request.GetAppRequest;
import cn.fenvifen.httpservice.response.GetAppResponse;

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
public interface AppRest extends RestClientRootUrl, RestClientSupport {

    @Post("")
    GetAppResponse getApp(@Body GetAppRequest request);
}
