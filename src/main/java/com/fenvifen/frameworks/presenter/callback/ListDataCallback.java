package com.fenvifen.frameworks.presenter.callback;

import java.util.List;

/**
 * Paged list: each page arrives through addBooks, onComplete when there is no more.
 */
public interface ListDataCallback<T> extends LoadCallback {

    void addBooks(List<T> list);
}
