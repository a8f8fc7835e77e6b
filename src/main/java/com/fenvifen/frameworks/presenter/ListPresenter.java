/*
 * Adds only a nested ListLoadCallback to BasePresenter, so list presenters and their views can
 * name it here.
 */
package com.fenvifen.frameworks.presenter;

import android.content.Context;

/**
 * Presenter of a list view.
 */
public abstract class ListPresenter<V> extends BasePresenter<V> {

    public ListPresenter(Context context, V view) {
        super(context, view);
    }

    public interface ListLoadCallback<T> extends com.fenvifen.frameworks.presenter.callback.ListLoadCallback<T> {
    }
}
