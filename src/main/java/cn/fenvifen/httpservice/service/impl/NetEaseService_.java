/*
 * Keeps one lazily created NetEaseService_ on the application context. Because NetEaseService has
 * no Context constructor, the context is only stored here. The notifier is swapped out during
 * construction and restored, and init_ has nothing to wire.
 */
package cn.fenvifen.httpservice.service.impl;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NetEaseService_ extends NetEaseService {

    private static NetEaseService_ instance_;
    private Context context_;

    private NetEaseService_(Context context) {
        this.context_ = context;
    }

    public static NetEaseService_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new NetEaseService_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
    }
}
