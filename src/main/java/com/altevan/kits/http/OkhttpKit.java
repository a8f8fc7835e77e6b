/*
 * Sends HttpRequest objects as POSTs through one shared OkHttpClient. post builds a form body and
 * postFile builds a multipart body. Both go through build, which re-encodes the URL's query and
 * adds the headers. The synchronous calls run read and then parse on the caller's thread and throw
 * an unchecked exception on failure. The asynchronous postFile finds the callback's T, does the
 * same read and parse on OkHttp's thread, and posts either the result or the error to the main
 * thread.
 */
package com.altevan.kits.http;

import android.os.Handler;
import android.os.Looper;

import com.altevan.basekit.HttpKit;
import com.altevan.basekit.LogKit;
import com.altevan.basekit.gson.GsonUtils;
import com.altevan.basekit.http.HttpCallBack;
import com.altevan.basekit.http.HttpRequest;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HttpKit over OkHttp 3. Replies are JSON parsed with GsonUtils; a String target gets the raw
 * text.
 */
public class OkhttpKit extends HttpKit {

    /**
     * One client for every call, so connections and threads are shared between requests.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Used to hand each asynchronous result to callers on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Creates the instance on first call and stores it in HttpKit's field, so
     * HttpKit.getInstance() also returns it from then on.
     */
    public static synchronized HttpKit getInstance() {
        if (instance == null)
            instance = new OkhttpKit();
        return instance;
    }

    private OkhttpKit() {
    }

    @Override
    public <T> T post(HttpRequest request, Class<T> clazz) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : request.getParams().entrySet()) {
            // Params with null values are left out of the body.
            if (param.getValue() != null)
                form.add(param.getKey(), param.getValue());
        }
        return execute(build(request, form.build()), clazz);
    }

    @Override
    public <T> T postFile(HttpRequest request, Class<T> clazz) {
        return execute(build(request, multipart(request)), clazz);
    }

    @Override
    public <T> void postFile(HttpRequest request, final HttpCallBack<T> callBack) {
        // The result type is resolved on the calling thread, before the call is queued.
        final Type type = callbackType(callBack);
        client.newCall(build(request, multipart(request))).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Reached when the request cannot be sent or no response arrives; an HTTP error
                // status arrives through onResponse instead.
                LogKit.e("postFile failed", e);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                Object parsed = null;
                Throwable error = null;
                try {
                    // Non-2xx statuses (thrown by read) and JSON that Gson cannot parse both end
                    // up in error, so the callback gets exactly one of onSuccess or onFailure.
                    parsed = parse(read(response), type);
                } catch (IOException | RuntimeException e) {
                    error = e;
                }
                final Object result = parsed;
                final Throwable failure = error;
                mainHandler.post(new Runnable() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void run() {
                        if (failure != null)
                            callBack.onFailure(failure);
                        else
                            callBack.onSuccess((T) result);
                    }
                });
            }
        });
    }

    private Request build(HttpRequest request, RequestBody body) {
        Request.Builder builder = new Request.Builder().url(encodeQuery(request.getUrl())).post(body);
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        return builder.build();
    }

    /**
     * OkHttp leaves characters such as { } | raw in a query (the upload URL carries JSON there),
     * which strict servers refuse; each query value is sent fully percent-encoded instead.
     */
    private static HttpUrl encodeQuery(String raw) {
        // Throws IllegalArgumentException when raw is not a valid http or https URL.
        HttpUrl url = HttpUrl.get(raw);
        // Clears the query and re-adds each decoded pair in its original order, duplicates
        // included. A value such as {"a":1} is then sent with { as %7B and " as %22.
        HttpUrl.Builder builder = url.newBuilder().query(null);
        for (int i = 0; i < url.querySize(); i++) {
            builder.addQueryParameter(url.queryParameterName(i), url.queryParameterValue(i));
        }
        return builder.build();
    }

    private RequestBody multipart(HttpRequest request) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : request.getParams().entrySet()) {
            if (param.getValue() != null)
                builder.addFormDataPart(param.getKey(), param.getValue());
        }
        for (Map.Entry<String, File> entry : request.getFiles().entrySet()) {
            File file = entry.getValue();
            // The MIME type is guessed from the file name; "photo.jpg" gives image/jpeg, and a
            // name with no known extension is sent as application/octet-stream.
            String mime = URLConnection.guessContentTypeFromName(file.getName());
            MediaType type = MediaType.parse(mime != null ? mime : "application/octet-stream");
            builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(type, file));
        }
        return builder.build();
    }

    private <T> T execute(Request request, Class<T> clazz) {
        try {
            // parse returns Object, so the result is cast to clazz here.
            return clazz.cast(parse(read(client.newCall(request).execute()), clazz));
        } catch (IOException e) {
            // Wraps I/O and HTTP-status failures as unchecked exceptions; Gson's parse exceptions
            // pass through without being wrapped.
            throw new RuntimeException("HTTP request failed: " + request.url(), e);
        }
    }

    private static String read(Response response) throws IOException {
        try {
            // Turns any non-2xx status into an IOException that carries the code and message.
            if (!response.isSuccessful())
                throw new IOException("HTTP " + response.code() + " " + response.message());
            // A missing body is read as an empty string.
            return response.body() != null ? response.body().string() : "";
        } finally {
            // Closes the response whether it succeeded or not, which frees its connection.
            response.close();
        }
    }

    private static Object parse(String text, Type type) {
        LogKit.d("response: " + text);
        // A String target skips Gson and receives the raw text.
        if (type == String.class)
            return text;
        return GsonUtils.getGson().fromJson(text, type);
    }

    /**
     * The T of an implementation such as new HttpCallBack&lt;FilesResponse&gt;() {...}; Object when
     * the class gives none.
     */
    private static Type callbackType(HttpCallBack<?> callBack) {
        // Walks up the superclasses so that a subclass of a class implementing HttpCallBack<X>
        // still finds X; only the interfaces each class declares itself are checked.
        for (Class<?> c = callBack.getClass(); c != null; c = c.getSuperclass()) {
            for (Type itf : c.getGenericInterfaces()) {
                if (itf instanceof ParameterizedType
                        && ((ParameterizedType) itf).getRawType() == HttpCallBack.class) {
                    Type arg = ((ParameterizedType) itf).getActualTypeArguments()[0];
                    // A type variable or wildcard argument becomes Object, and Gson then returns
                    // its generic maps, lists or primitives.
                    return arg instanceof Class || arg instanceof ParameterizedType ? arg : Object.class;
                }
            }
        }
        return Object.class;
    }
}
