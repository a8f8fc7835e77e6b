/*
 * Message calls on IBaseService: notifications per MessageBody, a count as a plain int rather than
 * a response object, a news id marked by long, and an argument-free ReadResponse check.
 */
package cn.fenvifen.httpservice.service;

import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.request.body.MessageBody;
import cn.fenvifen.httpservice.response.NotificationResponse;
import cn.fenvifen.httpservice.response.ReadResponse;

public interface IMessageService extends IBaseService {

    NotificationResponse pullSystemNotification(MessageBody messageBody);

    int pullSystemNotifycationCount();

    IResponse<Object> setAlreadyRead(long newsId);

    ReadResponse checkAlreadyRead();
}
