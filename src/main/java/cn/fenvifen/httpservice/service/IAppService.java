/*
 * A single call from a version String to a GetAppResponse, plus IBaseService's header builders.
 */
package cn.fenvifen.httpservice.service;

import cn.fenvifen.httpservice.response.GetAppResponse;

public interface IAppService extends IBaseService {

    GetAppResponse checkVersionUpdate(String version);
}
