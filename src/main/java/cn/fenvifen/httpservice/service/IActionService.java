/*
 * Action lookups: one by String id, and two pull overloads taking a long time, the second also an
 * int type.
 */
package cn.fenvifen.httpservice.service;

import cn.fenvifen.httpservice.response.ActionResponse;
import cn.fenvifen.httpservice.response.ActionsResponse;

public interface IActionService extends IBaseService {

    ActionResponse getAction(String id);

    ActionsResponse pull(long time);

    ActionsResponse pull(int type, long time);
}
