/*
 * Wraps a reply's list of Notification objects; the list is null when the reply omits it.
 */
package cn.fenvifen.httpservice.response.body;

import cn.fenvifen.httpservice.model.Notification;

import java.util.List;

public class NotificationBody {
	List<Notification> notificationList;

	public List<Notification> getNotificationList() {
		return notificationList;
	}
}
