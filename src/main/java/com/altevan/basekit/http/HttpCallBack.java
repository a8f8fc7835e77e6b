package com.altevan.basekit.http;

/**
 * Result of an asynchronous HttpKit call, delivered on the main thread. T is read from the
 * implementing class's type argument, e.g. new HttpCallBack&lt;FilesResponse&gt;() {...}.
 */
public interface HttpCallBack<T> {

    void onSuccess(T result);

    void onFailure(Throwable t);
}
