package cn.fenvifen.httpservice.restful;

import cn.fenvifen.httpservice.request.ActionRequest;
import cn.fenvifen.httpservice.request.ActionsRequest;
import cn.fenvifen.httpservice.response.ActionResponse;
import cn.fenvifen.httpservice.response.ActionsResponse;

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
public interface ActionRest extends RestClientRootUrl, RestClientSupport {

    @Post("")
    ActionResponse getAction(@Body ActionRequest request);

    @Post("")
    ActionsResponse pull(@Body ActionsRequest request);
}
