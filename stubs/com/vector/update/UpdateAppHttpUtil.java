// Stand-in for update-app's HttpManager implementation (the sample's UpdateAppHttpUtil), not served by any
// registry: the update check's HTTP request through OkHttp, on OkHttp's worker threads; the answer is handed
// back on the main thread.
package com.vector.update;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateAppHttpUtil {

    public interface Result {
        void onResponse(String body);

        void onError(Exception e);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // POST sends the params as a form, GET puts them in the query
    public void request(String url, Map<String, String> params, boolean post, final Result result) {
        Request request;
        try {
            Request.Builder builder = new Request.Builder();
            if (post) {
                FormBody.Builder form = new FormBody.Builder();
                if (params != null) {
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
                    }
                }
                request = builder.url(url).post(form.build()).build();
            } else {
                HttpUrl parsed = HttpUrl.parse(url);
                if (parsed == null) {
                    throw new IllegalArgumentException("bad update URL: " + url);
                }
                HttpUrl.Builder query = parsed.newBuilder();
                if (params != null) {
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        query.addQueryParameter(e.getKey(), e.getValue() == null ? "" : e.getValue());
                    }
                }
                request = builder.url(query.build()).get().build();
            }
        } catch (final RuntimeException e) {
            deliverError(result, e);
            return;
        }
        // This is the only request path. There is no APK download, which update-app's HTTP manager
        // also offers.
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(result, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    final String body = response.body() != null ? response.body().string() : "";
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            result.onResponse(body);
                        }
                    });
                } catch (IOException e) {
                    deliverError(result, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliverError(final Result result, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                result.onError(e);
            }
        });
    }
}
