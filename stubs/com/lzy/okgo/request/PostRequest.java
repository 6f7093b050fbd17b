// Stand-in for OkGo 3.0.4 PostRequest (com.lzy.okgo.request), not served by any registry:
// a POST whose params go in an application/x-www-form-urlencoded body (UTF-8).
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.Map;

import okhttp3.FormBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request buildRequest() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entries()) {
            form.add(e.getKey(), e.getValue());
        }
        return newBuilder().url(url).post(form.build()).build();
    }
}
