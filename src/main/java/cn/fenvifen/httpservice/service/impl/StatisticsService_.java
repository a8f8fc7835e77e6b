/*
 * Keeps one lazily created StatisticsService_ on the application context, built on first call to
 * getInstance_. The OnViewChangedNotifier is cleared during construction and restored afterwards.
 * init_ wires nothing, so the instance is ready as soon as it is built.
 */
package cn.fenvifen.httpservice.service.impl;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StatisticsService_
        extends StatisticsService {

    private static StatisticsService_ instance_;
    private Context context_;

    private StatisticsService_(Context context) {
        super(context);
        this.context_ = context;
    }

    public static StatisticsService_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new StatisticsService_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
    }

}
