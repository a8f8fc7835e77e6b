/*
 * Stand-in for org.springframework.http.client.OkHttp3ClientHttpRequestFactory (Spring's request
 * factory over OkHttp 3; absent from the served spring-android-rest-template 1.0.1): runs the
 * RestTemplate's requests through the given OkHttpClient.
 */
package org.springframework.http.client;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttp3ClientHttpRequestFactory implements ClientHttpRequestFactory {

    private final OkHttpClient client;

    public OkHttp3ClientHttpRequestFactory(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public ClientHttpRequest createRequest(URI uri, HttpMethod httpMethod) throws IOException {
        return new OkHttp3ClientHttpRequest(client, uri, httpMethod);
    }

    /**
     * Buffers the body written by the message converter and sends it on execute.
     */
    static class OkHttp3ClientHttpRequest extends AbstractClientHttpRequest {
        private final OkHttpClient client;
        private final URI uri;
        private final HttpMethod method;
        private final ByteArrayOutputStream body = new ByteArrayOutputStream();

        OkHttp3ClientHttpRequest(OkHttpClient client, URI uri, HttpMethod method) {
            this.client = client;
            this.uri = uri;
            this.method = method;
        }

        @Override
        public HttpMethod getMethod() {
            return method;
        }

        @Override
        public URI getURI() {
            return uri;
        }

        @Override
        protected OutputStream getBodyInternal(HttpHeaders headers) {
            return body;
        }

        @Override
        protected ClientHttpResponse executeInternal(HttpHeaders headers) throws IOException {
            MediaType contentType = headers.getContentType() == null ? null : MediaType.parse(headers.getContentType().toString());
            byte[] content = body.toByteArray();
            RequestBody requestBody = null;
            // An empty body is still made for POST and PUT only, since OkHttp refuses those
            // methods without one; Spring's own factory does the same for every method OkHttp
            // requires a body for, PATCH among them.
            if (content.length > 0 || method == HttpMethod.POST || method == HttpMethod.PUT) {
                requestBody = RequestBody.create(contentType, content);
            }
            Request.Builder builder = new Request.Builder().url(uri.toURL()).method(method.name(), requestBody);
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                for (String value : entry.getValue()) {
                    builder.addHeader(entry.getKey(), value);
                }
            }
            return new OkHttp3ClientHttpResponse(client.newCall(builder.build()).execute());
        }
    }

    static class OkHttp3ClientHttpResponse extends AbstractClientHttpResponse {
        private final Response response;
        private HttpHeaders headers;

        OkHttp3ClientHttpResponse(Response response) {
            this.response = response;
        }

        @Override
        public HttpStatus getStatusCode() {
            return HttpStatus.valueOf(response.code());
        }

        @Override
        public int getRawStatusCode() {
            return response.code();
        }

        @Override
        public String getStatusText() {
            return response.message();
        }

        @Override
        public HttpHeaders getHeaders() {
            if (headers == null) {
                headers = new HttpHeaders();
                for (String name : response.headers().names()) {
                    for (String value : response.headers(name)) {
                        headers.add(name, value);
                    }
                }
            }
            return headers;
        }

        @Override
        protected InputStream getBodyInternal() {
            return response.body().byteStream();
        }

        @Override
        protected void closeInternal() {
            response.close();
        }
    }
}
