// Stand-in for OkGo 3.0.4's HttpLoggingInterceptor (com.lzy.okgo.interceptor), not served by any registry:
// an okhttp3 Interceptor that, at level BASIC, logs each request line and the response code through
// java.util.logging; setPrintLevel sets what is logged, setColorLevel the java.util.logging level.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpLoggingInterceptor implements Interceptor {

    /** What is logged: NONE logs nothing, BASIC the request line and the response code. */
    public enum Level {
        /**
         * OkGo also has HEADERS and BODY; this stub keeps only these two.
         */
        NONE, BASIC
    }

    private final Logger logger;
    private volatile Level printLevel = Level.NONE;
    private volatile java.util.logging.Level logLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        if (level != null) {
            printLevel = level;
        }
    }

    /** The java.util.logging level the lines are logged at. */
    public void setColorLevel(java.util.logging.Level level) {
        if (level != null) {
            logLevel = level;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) {
            return chain.proceed(request);
        }
        long start = System.nanoTime();
        logger.log(logLevel, "--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        long ms = (System.nanoTime() - start) / 1000000L;
        logger.log(logLevel, "<-- " + response.code() + " " + response.message() + " " + request.url() + " (" + ms + "ms)");
        return response;
    }
}
