// Stand-in for the okhttputils library (com.zhy.http.okhttp), not served by any registry: the
// parts shared by the GET, POST and DELETE builders.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Headers;
import okhttp3.Request;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    private final Headers.Builder headers = new Headers.Builder();

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    /** okhttp3 rejects a null or non-ASCII value here, at once, as the library did. */
    @SuppressWarnings("unchecked")
    public T addHeader(String key, String value) {
        headers.add(key, value);
        return (T) this;
    }

    public RequestCall build() {
        return new RequestCall(request().headers(headers.build()).build());
    }

    /** The request with its URL, method and body; headers are added by build(). */
    protected abstract Request.Builder request();
}
