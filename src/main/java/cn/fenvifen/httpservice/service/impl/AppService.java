/*
 * Asks the server whether a mobile app update exists for the given version. The header carries no
 * session, so the check works before login.
 */
package cn.fenvifen.httpservice.service.impl;

import android.content.Context;

import cn.fenvifen.httpservice.Header;
import cn.fenvifen.httpservice.request.GetAppRequest;
import cn.fenvifen.httpservice.request.body.GetAppBody;
import cn.fenvifen.httpservice.response.GetAppResponse;
import cn.fenvifen.httpservice.restful.AppRest;
import cn.fenvifen.httpservice.service.IAppService;

public class AppService extends BaseService<AppRest> implements IAppService {
    public AppService(Context context) {
        super(context);
    }


    @Override
    public GetAppResponse checkVersionUpdate(String version) {
        GetAppBody getAppBody = new GetAppBody(version);
        Header header = getHeaderNoSess("system.getMobileApp");
        GetAppRequest request = new GetAppRequest(header, getAppBody);
        return rest.getApp(request);

    }
}
