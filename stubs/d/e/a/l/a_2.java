// Stand-in for OkGo 3.0.4's HttpLoggingInterceptor (com.lzy.okgo.interceptor; obfuscated as d.e.a.l.a_2
// in the APK, and only used under that name), not served by any registry: an okhttp3 Interceptor
// that, at level BASIC, logs each request line and the response code through java.util.logging;
// a(a_3) sets the level (a_3 = its Level enum), a(java.util.logging.Level) the log level.
package d.e.a.l;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class a_2 implements Interceptor {

    /** What is logged: NONE logs nothing, BASIC the request line and the response code. */
    public enum a_3 {
        NONE, BASIC
    }

    private final Logger logger;
    private volatile a_3 printLevel = a_3.NONE;
    private volatile Level logLevel = Level.INFO;

    public a_2(String tag) {
        logger = Logger.getLogger(tag);
    }

    /** setPrintLevel */
    public void a(a_3 level) {
        if (level != null) {
            printLevel = level;
        }
    }

    /** setColorLevel: the java.util.logging level the lines are logged at */
    public void a(Level level) {
        if (level != null) {
            logLevel = level;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == a_3.NONE) {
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
