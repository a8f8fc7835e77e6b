package com.fenvifen.frameworks.presenter;

import android.content.Context;

import rx.Subscription;

/**
 * Presenter base: keeps the context, the view it reports to and the running request.
 */
public abstract class BasePresenter<V> {
    protected Context context;
    protected V view;
    protected Subscription subscription;

    public BasePresenter(Context context, V view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Cancels the running request, if any.
     */
    public void unsubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    public void destroy() {
        unsubscribe();
    }
}
