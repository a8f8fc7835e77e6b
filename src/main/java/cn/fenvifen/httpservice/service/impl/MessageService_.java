/*
 * Keeps one lazily created MessageService bound to the application context. getInstance_ sets the
 * view-change notifier to null while building the instance, then restores it, and init_ has
 * nothing to wire.
 */
package cn.fenvifen.httpservice.service.impl;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageService_ extends MessageService
{
    private Context context_;

    private MessageService_(Context context) {
        super(context);
        context_ = context;
    }

    public static MessageService_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier contextHolder = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new MessageService_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(contextHolder);
        }
        return instance_;
    }

    private void init_() {
    }

    private static MessageService_ instance_;

}
