/*
 * OkGo callback that adds shared parameters before a request is sent, hands the raw response to
 * JsonConvert for parsing, and turns failures into a short message passed to onFailed. The target
 * type comes from whichever constructor ran: an explicit Type, a Class, or, when neither is set,
 * the type argument of an anonymous subclass. onSuccess and onFailed are empty here, so subclasses
 * override them to receive results. The Context from the third constructor serves both the device
 * id in onStart and the login redirect in JsonConvert.
 */
package com.calronix.fanyong.http;

import android.content.Context;
import android.text.TextUtils;

import com.calronix.fanyong.util.DeviceInfoUtil;
import com.calronix.fanyong.util.EncodeUtils;
import com.calronix.fanyong.util.AppLog;
import com.calronix.fanyong.util.SharedPrefs;

import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import okhttp3.Response;

public class JsonCallBack<T> extends AbsCallback<T> {

    /**
     * 1 gives a form-urlencoded Content-Type in onStart; any other value gives
     * multipart/form-data.
     */
    private  int mRequestType = 1;
    private Type type;
    private Class<T> clazz;
    private Context requestContext;
    public JsonCallBack(Type type) {
        this.type = type;
    }

    public JsonCallBack(Class<T> clazz) {
        this.clazz = clazz;
    }
    /**
     * Leaves type and clazz null, so the instance must be an anonymous subclass with a concrete
     * argument, e.g. new JsonCallBack<Foo>(ctx, 1){}, for convertResponse to find its type.
     */
    public JsonCallBack(Context context,int mRequestType) {
        this.mRequestType=mRequestType;
        this.requestContext=context;
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<T> response) {
    }

    public void onFailed(Throwable e, String msg) {
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        if (type == null) {
            if (clazz == null) {
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else return new JsonConvert<T>(clazz).convertResponse(response);
        }
        return new JsonConvert<T>(requestContext,type).convertResponse(response);
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        // A null response, or one that reports success, returns without calling onFailed.
        if (response == null)
            return;
        Throwable throwable = response.getException();
        boolean isSuccessful = response.isSuccessful();
        if (isSuccessful) {
        return;
        }
        // 请求超时异常
        if (throwable instanceof java.net.SocketTimeoutException) {
            onFailed(throwable, "请求超时");
        } else if (throwable instanceof SocketException) {
            onFailed(throwable, "服务器异常");
        } else if (throwable instanceof JsonSyntaxException) { // 解析异常

            onFailed(throwable, "数据解析异常");
        } else if (throwable instanceof RepException) {   //连接成功返回的错误信息
            AppLog.info(throwable.toString());
            String errorJson=throwable.getMessage();
            if(!TextUtils.isEmpty(errorJson)) {
                ResponseBean errorBean = Convert.fromJson(errorJson, ResponseBean.class);
                if (errorBean != null) {
                    onFailed(throwable, errorBean.getMsg());
                }
            }else {
                onFailed(throwable, "数据异常");
            }
        } else {
            onFailed(throwable, "服务异常");
        }
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        // Read on every request, so a token saved after login applies to the very next call.
        Object tokenValue = SharedPrefs.get("token", "");
        String token = tokenValue != null ? tokenValue.toString() : "";
        // 统一添加公共参数
        HttpParams httpParams = request.getParams();
        httpParams.put("x-auth-token",token);
        httpParams.put("os", 1);//客户端使用的操作系统：1 android
        httpParams.put("deviceType", "ANDROID");
        // Uses the Context given to the third constructor; the other two constructors leave it
        // null.
        String imei = EncodeUtils.encode(DeviceInfoUtil.getDeviceId(requestContext));
        httpParams.put("imei", imei);
        // Sets the merged parameters back on the request together with a Content-Type header
        // chosen by mRequestType.
        request.headers("Content-Type",mRequestType==1? "application/x-www-form-urlencoded":"multipart/form-data").params(httpParams);
    }

}
