package com.altevan.basekit;

import com.altevan.basekit.http.HttpCallBack;
import com.altevan.basekit.http.HttpRequest;

/**
 * HTTP facade. An implementation (OkhttpKit) sets instance when it is created, so getInstance()
 * returns null until then. The synchronous calls throw an unchecked exception when the request
 * fails.
 */
public abstract class HttpKit {

    protected static HttpKit instance;

    public static HttpKit getInstance() {
        return instance;
    }

    /**
     * Form-encoded POST of the request's params with its headers; the reply is parsed into clazz.
     */
    public abstract <T> T post(HttpRequest request, Class<T> clazz);

    /**
     * Multipart POST of the request's files and params; the reply is parsed into clazz.
     */
    public abstract <T> T postFile(HttpRequest request, Class<T> clazz);

    /**
     * Multipart POST in the background; the parsed reply or the failure goes to callBack.
     */
    public abstract <T> void postFile(HttpRequest request, HttpCallBack<T> callBack);
}
