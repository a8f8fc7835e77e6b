/*
 * Keeps one lazily created FileService bound to the application context. AccoutService_ reaches it
 * through getInstance_, and init_ has nothing to wire.
 */
package cn.fenvifen.httpservice.service.impl;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FileService_ extends FileService
{
    private Context context_;

    private FileService_(Context context) {
        super(context);
        context_ = context;
    }

    public static FileService_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier contextHolder = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new FileService_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(contextHolder);
        }
        return instance_;
    }

    private void init_() {
    }

    private static FileService_ instance_;

}
