/*
 * Fixes IResponse's type argument to NotificationBody as a concrete response class.
 */
package cn.fenvifen.httpservice.response;

import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.response.body.NotificationBody;

public class NotificationResponse extends IResponse<NotificationBody>
{
}
