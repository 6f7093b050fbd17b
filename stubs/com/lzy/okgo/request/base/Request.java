// Stand-in for OkGo 3.0.4 Request<T, R> (com.lzy.okgo.request.base), not served by any registry:
// collects headers, params and a tag, and on execute(callback) runs the call through the OkHttpClient
// given to OkGo: onStart on the main thread before the call is built, convertResponse on OkHttp's
// worker thread (answers 404 and >= 500 and failed calls go to onError unconverted), then onSuccess or
// onError, and onFinish, on the main Looper.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final HttpParams params = new HttpParams();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private Object tag;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                params.put(e.getKey(), e.getValue());
            }
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams more) {
        if (more != null && more != params) {
            for (Map.Entry<String, String> e : more.entries()) {
                params.put(e.getKey(), e.getValue());
            }
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public HttpParams getParams() {
        return params;
    }

    /** The okhttp3 request for the url, params and headers gathered so far. */
    protected abstract okhttp3.Request buildRequest();

    /** A builder carrying the headers and the tag; the subclasses add url, method and body. */
    protected okhttp3.Request.Builder newBuilder() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        for (Map.Entry<String, String> e : headers.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        if (tag != null) {
            builder.tag(tag);
        }
        return builder;
    }

    public void execute(final Callback<T> callback) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start(callback);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    start(callback);
                }
            });
        }
    }

    private void start(final Callback<T> callback) {
        okhttp3.Request request;
        try {
            callback.onStart(this);
            request = buildRequest();
        } catch (Throwable t) {
            deliver(callback, Response.<T>error(t, null));
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures go straight to onError; OkGo retries timed-out calls first, but this
                // stub never retries.
                deliver(callback, Response.<T>error(e, null));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                if (raw.code() == 404 || raw.code() >= 500) {
                    raw.close();
                    // OkGo reports these codes as an HttpException; here an IOException carries
                    // the code.
                    deliver(callback, Response.<T>error(
                            new IOException("HTTP " + raw.code() + " " + raw.message()), raw));
                    return;
                }
                try {
                    T body = callback.convertResponse(raw);
                    deliver(callback, Response.success(body, raw));
                } catch (Throwable t) {
                    deliver(callback, Response.<T>error(t, raw));
                } finally {
                    raw.close();
                }
            }
        });
    }

    private static <T> void deliver(final Callback<T> callback, final Response<T> response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (response.isSuccessful()) {
                        callback.onSuccess(response);
                    } else {
                        callback.onError(response);
                    }
                } finally {
                    callback.onFinish();
                }
            }
        });
    }
}
