// Stand-in for OkGo 3.0.4 GetRequest (com.lzy.okgo.request), not served by any registry:
// a GET whose params go into the query string.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.Map;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request buildRequest() {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("bad url: " + url);
        }
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        for (Map.Entry<String, String> e : params.entries()) {
            urlBuilder.addQueryParameter(e.getKey(), e.getValue());
        }
        return newBuilder().url(urlBuilder.build()).get().build();
    }
}
