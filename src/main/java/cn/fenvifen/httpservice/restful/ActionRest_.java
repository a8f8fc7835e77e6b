package cn.fenvifen.httpservice.restful;

import android.content.Context;

import cn.fenvifen.httpservice.request.ActionRequest;
import cn.fenvifen.httpservice.request.ActionsRequest;
import cn.fenvifen.httpservice.response.ActionResponse;
import cn.fenvifen.httpservice.response.ActionsResponse;

import com.altevan.basekit.gson.GsonUtils;

/**
 * ActionRest client, written by hand in the shape the AndroidAnnotations rest-spring processor gives
 * it: the request is written as JSON and the reply read back with the Gson of GsonUtils.
 */
public final class ActionRest_ extends RestClient_ implements ActionRest {

    public ActionRest_(Context context) {
    }

    @Override
    public ActionResponse getAction(ActionRequest request) {
        return post(request, ActionResponse.class);
    }

    @Override
    public ActionsResponse pull(ActionsRequest request) {
        return post(request, ActionsResponse.class);
    }

}
