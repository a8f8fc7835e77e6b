/*
 * Keeps one lazily created ActionService bound to the application context. init_ has nothing to
 * wire, and the view-change notifier is set to null while the instance is built, then restored.
 */
package cn.fenvifen.httpservice.service.impl;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActionService_ extends ActionService
{
    private Context context_;

    private ActionService_(Context context) {
        super(context);
        context_ = context;
    }

    public static ActionService_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier contextHolder = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ActionService_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(contextHolder);
        }
        return instance_;
    }

    private void init_() {
    }

    private static ActionService_ instance_;

}
