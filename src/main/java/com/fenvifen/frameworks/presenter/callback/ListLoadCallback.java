package com.fenvifen.frameworks.presenter.callback;

import java.util.List;

/**
 * Whole list in one result; onSuccess hands on to onSuccess3.
 */
public interface ListLoadCallback<T> extends LoadCallback {

    default void onSuccess(List<T> list) {
        onSuccess3(list);
    }

    default void onSuccess3(List<T> list) {
    }
}
