package cn.fenvifen.httpservice.restful;

import android.content.Context;

import cn.fenvifen.httpservice.IRequest;
import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.request.NewsRequest;
import cn.fenvifen.httpservice.request.body.MessageBody;
import cn.fenvifen.httpservice.response.NotificationResponse;
import cn.fenvifen.httpservice.response.ReadResponse;

import com.altevan.basekit.gson.GsonUtils;

/**
 * MessageRest client, written by hand in the shape the AndroidAnnotations rest-spring processor gives
 * it: the request is written as JSON and the reply read back with the Gson of GsonUtils.
 */
public final class MessageRest_ extends RestClient_ implements MessageRest {

    public MessageRest_(Context context) {
    }

    @Override
    public NotificationResponse pullNotification(IRequest<MessageBody> request) {
        return post(request, NotificationResponse.class);
    }

    @Override
    public IResponse<Object> setAlreadyRead(NewsRequest request) {
        return post(request, IResponse.class);
    }

    @Override
    public ReadResponse checkAlreadyRead(IRequest<Object> request) {
        return post(request, ReadResponse.class);
    }

}
