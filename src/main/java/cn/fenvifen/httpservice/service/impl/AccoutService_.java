/*
 * Keeps one lazily created AccoutService bound to the application context. Right after
 * construction init_ wires its fileService to the FileService_ instance, which setUserImage relies
 * on.
 */
package cn.fenvifen.httpservice.service.impl;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccoutService_ extends AccoutService
{
    private Context context_;

    private AccoutService_(Context context) {
        super(context);
        context_ = context;
    }

    public static AccoutService_ getInstance_(Context context) {
        // The application context is used so the single held instance does not keep an Activity
        // alive.
        if (instance_ == null) {
            OnViewChangedNotifier contextHolder = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new AccoutService_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(contextHolder);
        }
        return instance_;
    }

    private void init_() {
        fileService = FileService_.getInstance_(context_);
    }

    private static AccoutService_ instance_;

}
