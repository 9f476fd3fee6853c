// Stand-in for the okhttputils library (com.zhy.http.okhttp), not served by any registry: a
// request of another method (here DELETE) without a body.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

public class OtherRequestBuilder extends OkHttpRequestBuilder<OtherRequestBuilder> {
    private final String method;

    public OtherRequestBuilder(String method) {
        this.method = method;
    }

    @Override
    protected Request.Builder request() {
        return new Request.Builder().url(OkHttpUtils.target(url)).method(method, null);
    }
}
