/*
 * Pulls system notifications page by page, using the time of the oldest notification received as
 * the cursor for the next request. Calling loadNotifications with reset set to true puts the
 * cursor back to time 0 and turns hasMore back on. The callback sorts each page newest first,
 * stores the last entry's time in the shared request body, and sets hasMore from whether the page
 * was empty. An empty page and an error both finish the list with onComplete.
 */
package cn.fenvifen.presentation.presenter;

import android.content.Context;

import cn.fenvifen.httpservice.HttpResult;
import cn.fenvifen.httpservice.HttpService;
import cn.fenvifen.httpservice.IResponse;
import cn.fenvifen.httpservice.model.Notification;
import cn.fenvifen.httpservice.request.body.MessageBody;
import cn.fenvifen.httpservice.response.NotificationResponse;

import com.fenvifen.frameworks.async.AsyncLoader;
import com.fenvifen.frameworks.presenter.BasePresenter;
import com.fenvifen.frameworks.presenter.callback.ListDataCallback;

import com.altevan.basekit.util.ListUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NotificationPresenter extends BasePresenter<ListDataCallback<Notification>> {

    /**
     * Passed into the request body only once, at construction, so changing it later has no effect
     * on requestBody.
     */
    int pageSize = 15;
    MessageBody requestBody = new MessageBody(pageSize);
    /**
     * Cleared only when a page comes back empty; a reset or a non-empty page sets it again.
     */
    boolean hasMore = true;

    public NotificationPresenter(Context context, ListDataCallback<Notification> view) {
        super(context, view);
    }

    public void loadNotifications(boolean reset) {
        if (reset) {
            hasMore = true;
            // Time 0 marks a fresh start; the callback checks the same value to decide whether to
            // drop cached data.
            requestBody.setTime(0l);
        }
        if (!hasMore) {
            view.onComplete();
            return;
        }

        // requestBody is read when the request runs, so it carries whatever time the previous page
        // stored.
        AsyncLoader
                .fromSupplier(new AsyncLoader.ResultSupplier<NotificationResponse>() {
                    @Override
                    public NotificationResponse call() {
                        return fetchNotifications();
                    }

                    public NotificationResponse fetchNotifications() {
                        return HttpService.getMessageService(context).pullSystemNotification(
                                requestBody);
                    }
                })
                .subscribe(notificationsCallback);
    }

    private HttpResult<NotificationResponse> notificationsCallback = new HttpResult() {

        @Override
        public void onDate(IResponse data) {
            handleNotifications((NotificationResponse) data);
        }

        @Override
        public void onError(int code, String msg) {
            view.onComplete();
        }

        @Override
        public boolean isRemoveCache() {
            // True only while the cursor still holds the reset value 0, meaning before any page's
            // time has been stored.
            return requestBody.getTime() == 0;
        }

        private void addNotifications(List<Notification> notifications) {
            // Sorting first makes the last element the oldest. For example, times "300", "100",
            // "200" sort to 300, 200, 100, and the cursor becomes 100. The list is sorted in
            // place, so the view also receives it in this order.
            sortByTime(notifications);
            // the time of the last (oldest) entry is the cursor for the next page
            requestBody.setTime(Long.parseLong(notifications.get(
                    notifications.size() - 1
            ).getTime()));
            view.addBooks(notifications);
        }

        public void handleNotifications(NotificationResponse response) {
            if (!ListUtils.isEmpty(response.getBody().getNotificationList())) {
                addNotifications(response.getBody().getNotificationList());
                hasMore = true;
            } else {
                view.onComplete();
                hasMore = false;
            }
        }
    };

    /**
     * Sorts the caller's list in place. Each time string is parsed as a long, so a non-numeric
     * time throws NumberFormatException.
     */
    public void sortByTime(List<Notification> notifications) {
        Collections.sort(notifications, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareByTime((Notification) o1, (Notification) o2);
            }

            public int compareByTime(Notification n1, Notification n2) {
                // Compares the times as numbers in descending order, so "1000" sorts above "999".
                return Long.valueOf(n2.getTime()).compareTo(Long.valueOf(n1.getTime()));
            }
        });
    }
}
