/*
 * Pulls system notifications, marks news items read and checks the read state, all with the
 * session header. On a pull from time 0 with a non-empty result, it sorts the notifications and
 * stores the newest time in UserPrefs as the last inbox time. The notification count is not
 * fetched from the server.
 */
package cn.fenvifen.httpservice.service.impl;

import android.content.Context;

import cn.fenvifen.httpservice.Header;
import cn.fenvifen.httpservice.IRequest;
import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.model.Notification;
import cn.fenvifen.httpservice.prefs.UserPrefs;
import cn.fenvifen.httpservice.request.NewsRequest;
import cn.fenvifen.httpservice.request.body.MessageBody;
import cn.fenvifen.httpservice.request.body.NewsBody;
import cn.fenvifen.httpservice.response.NotificationResponse;
import cn.fenvifen.httpservice.response.ReadResponse;
import cn.fenvifen.httpservice.response.body.NotificationBody;
import cn.fenvifen.httpservice.restful.MessageRest;
import cn.fenvifen.httpservice.service.IMessageService;

import com.altevan.basekit.util.ListUtils;

import java.util.Collections;
import java.util.Comparator;

public class MessageService extends BaseService<MessageRest> implements IMessageService {

    public MessageService(Context context) {
        super(context);
    }

    @Override
    public NotificationResponse pullSystemNotification(MessageBody messageBody) {
        Header h = getHeader("message.pullNotification");
        IRequest<MessageBody> request = new IRequest<>(h, messageBody);
        NotificationResponse response = rest.pullNotification(request);
        // Only a successful pull with time 0 sorts and records a time. A pull from any other time
        // returns the list in server order and leaves the stored inbox time unchanged.
        if(response.isSuccess() && messageBody.getTime() == 0){
            if(!ListUtils.isEmpty(response.getBody().getNotificationList())){
                // newest first, then remember the newest time
                Collections.sort(response.getBody().getNotificationList(), new Comparator<Notification>() {

                    @Override
                    public int compare(Notification lhs, Notification rhs) {
                        // Times are parsed and compared as numbers, so "1000" sorts above "999".
                        return Long.valueOf(rhs.getTime()).compareTo(Long.valueOf(lhs.getTime()));
                    }

                });

                // After the descending sort, index 0 holds the largest time. For example "5", "12"
                // and "7" sort to "12", "7", "5", and 12 is stored. A time that is not numeric
                // throws NumberFormatException, here or in the comparator.
                UserPrefs.setLastInboxTime(Long.parseLong(response.getBody().getNotificationList().get(0).getTime()));
            }
        }
        return response;
    }

    /**
     * Always returns 0 without sending a request.
     */
    @Override
    public int pullSystemNotifycationCount() {
        return 0;
    }

    @Override
    public IResponse<Object> setAlreadyRead(long newsId) {
        Header h = getHeader("message.setAlreadyRead");
        return rest.setAlreadyRead(new NewsRequest(h,new NewsBody(newsId)));
    }

    /**
     * The command takes no parameters, so an empty Object is sent as the body.
     */
    @Override
    public ReadResponse checkAlreadyRead() {
        Header header = getHeader("message.checkAlreadyRead");
        IRequest<Object> request = new IRequest<>(header, new Object());
        return rest.checkAlreadyRead(request);
    }
}
