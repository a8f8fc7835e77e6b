/*
 * Keeps one lazily created TvService_ per process, built from the application context so the
 * long-lived instance holds no Activity; later calls to getInstance_ return the same object.
 */
package cn.fenvifen.httpservice.service.impl;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TvService_ extends TvService {

    private TvService_(Context context) {
        super(context);
        context_ = context;
    }


    private static TvService_ instance_;

    public static TvService_ getInstance_(Context context) {
        if (instance_ == null) {
            // The view-change notifier is cleared while the instance is built and initialised,
            // then the previous notifier is put back.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new TvService_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
    }

    private Context context_;

}
