package cn.fenvifen.httpservice.restful;

import android.content.Context;

import cn.fenvifen.httpservice.request.GetAppRequest;
import cn.fenvifen.httpservice.response.GetAppResponse;

import com.altevan.basekit.gson.GsonUtils;

/**
 * AppRest client, written by hand in the shape the AndroidAnnotations rest-spring processor gives
 * it: the request is written as JSON and the reply read back with the Gson of GsonUtils.
 */
public final class AppRest_ extends RestClient_ implements AppRest {

    public AppRest_(Context context) {
    }

    @Override
    public GetAppResponse getApp(GetAppRequest request) {
        return post(request, GetAppResponse.class);
    }

}
