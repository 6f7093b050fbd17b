// Stand-in for OkGo 3.0.4 Converter<T> (com.lzy.okgo.convert), not served by any registry:
// turns the HTTP response into the caller's type; called off the main thread.
package com.lzy.okgo.convert;

public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}
