/*
 * Keeps one lazily created MusicScoreService_ built on the application context, so it does not
 * hold an activity. getInstance_ clears the OnViewChangedNotifier while constructing and restores
 * the previous one afterwards. init_ then wires tvService from TvService_'s shared instance.
 */
package cn.fenvifen.httpservice.service.impl;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MusicScoreService_
        extends MusicScoreService {

    private static MusicScoreService_ instance_;
    private Context context_;

    private MusicScoreService_(Context context) {
        super(context);
        this.context_ = context;
    }

    public static MusicScoreService_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new MusicScoreService_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        // Runs right after construction inside getInstance_, so instances handed out already have
        // the tvService that checkCollection needs.
        tvService = TvService_.getInstance_(context_);
    }
}
