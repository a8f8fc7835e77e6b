package com.fenvifen.frameworks.presenter.callback;

/**
 * Shared part of the load callbacks. The error method goes by several names; each one hands on
 * to the next (onError3 -> onError -> onError2 -> onLoadError), so a presenter calling any of
 * them reaches the one that the view implements.
 */
public interface LoadCallback {

    default void onComplete() {
    }

    default void onError3(int code, String msg) {
        onError(code, msg);
    }

    default void onError(int code, String msg) {
        onError2(code, msg);
    }

    default void onError2(int code, String msg) {
        onLoadError(code, msg);
    }

    default void onLoadError(int code, String msg) {
    }
}
