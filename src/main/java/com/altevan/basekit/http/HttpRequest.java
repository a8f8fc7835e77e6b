/*
 * Collects the parts of a POST that OkhttpKit turns into a form or multipart body.
 */
package com.altevan.basekit.http;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A POST to url: form or multipart params, headers, and files sent as multipart parts.
 */
public class HttpRequest {

    private String url;
    /**
     * LinkedHashMap keeps insertion order, so params, headers and files go out in the order they
     * were added. A repeated key replaces its earlier value. Params are added through
     * getParams().put(...), since the class has no adder for them.
     */
    private Map<String, String> params = new LinkedHashMap<>();
    private Map<String, String> headers = new LinkedHashMap<>();
    private Map<String, File> files = new LinkedHashMap<>();

    public HttpRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, File> getFiles() {
        return files;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void addFile(String name, File file) {
        files.put(name, file);
    }
}
