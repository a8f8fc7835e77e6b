package com.fenvifen.frameworks.presenter.callback;

/**
 * Single item result; onSuccess hands on to onSuccess2.
 */
public interface ItemLoadCallback<T> extends LoadCallback {

    default void onSuccess(T data) {
        onSuccess2(data);
    }

    default void onSuccess2(T data) {
    }
}
