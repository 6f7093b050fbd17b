// Stand-in for OkGo 3.0.4 Callback<T> (com.lzy.okgo.callback), not served by any registry:
// what a request tells its caller, in order: onStart, then onSuccess or onError, then onFinish.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> extends Converter<T> {
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();
}
