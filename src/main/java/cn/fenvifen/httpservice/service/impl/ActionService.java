/*
 * Fetches a single action by id, or pulls actions newer than a given time, with the session
 * header. The two pull overloads send the same "action.pull" command and differ only in the body.
 * The two-argument ActionsBody also carries the type and takes time first, the reverse of this
 * method's parameter order.
 */
package cn.fenvifen.httpservice.service.impl;

import android.content.Context;

import cn.fenvifen.httpservice.Header;
import cn.fenvifen.httpservice.request.ActionRequest;
import cn.fenvifen.httpservice.request.ActionsRequest;
import cn.fenvifen.httpservice.request.body.ActionBody;
import cn.fenvifen.httpservice.request.body.ActionsBody;
import cn.fenvifen.httpservice.response.ActionResponse;
import cn.fenvifen.httpservice.response.ActionsResponse;
import cn.fenvifen.httpservice.restful.ActionRest;
import cn.fenvifen.httpservice.service.IActionService;

public class ActionService extends BaseService<ActionRest> implements IActionService {

    public ActionService(Context context) {
        super(context);
    }


    @Override
    public ActionResponse getAction(String id) {
        ActionBody body = new ActionBody(id);
        Header mHeader = getHeader("action.getAction");
        ActionRequest actionRequest = new ActionRequest(mHeader, body);
        return rest.getAction(actionRequest);
    }

    @Override
    public ActionsResponse pull(long time) {
        ActionsBody body = new ActionsBody(time);
        Header mHeader = getHeader("action.pull");
        ActionsRequest actionRequest = new ActionsRequest(mHeader, body);
        return rest.pull(actionRequest);
    }

    @Override
    public ActionsResponse pull(int type, long time) {
        // Arguments are passed as (time, type), the reverse of this method's parameter order.
        ActionsBody body = new ActionsBody(time,type);

        Header mHeader = getHeader("action.pull");
        ActionsRequest actionRequest = new ActionsRequest(mHeader, body);
        return rest.pull(actionRequest);
    }

}
