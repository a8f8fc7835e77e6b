package cn.fenvifen.httpservice.restful;

import cn.fenvifen.httpservice.IRequest;
import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.request.NewsRequest;
import cn.fenvifen.httpservice.request.body.MessageBody;
import cn.fenvifen.httpservice.response.NotificationResponse;
import cn.fenvifen.httpservice.response.ReadResponse;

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
public interface MessageRest extends RestClientRootUrl, RestClientSupport {

    @Post("")
    NotificationResponse pullNotification(@Body IRequest<MessageBody> request);

    @Post("")
    IResponse<Object> setAlreadyRead(@Body NewsRequest request);

    @Post("")
    ReadResponse checkAlreadyRead(@Body IRequest<Object> request);
}
