/*
 * Singleton that starts OkGo GET and POST requests against a base address chosen by host. Each
 * request method adds the stored user id to the caller's parameter map and, except
 * postRequestNoHeader, sends the stored token as the x-auth-token header. getInstance must run
 * before any request method, because it sets the static base address that each url is appended to.
 * The JsonCallBack passed in then adds further shared parameters in onStart before the request
 * goes out.
 */
package com.calronix.fanyong.http;

import com.calronix.fanyong.util.SharedPrefs;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.Map;

/**
 * @Description: OkGo网络请求封装
 */
public class OkGoUtil {
    /**
     * Created on the first getInstance call, which holds the class lock.
     */
    public static OkGoUtil mInstance;
    private static String mBaseUrl;

    private  String HEADER_AUTH_KEY ="x-auth-token";

    public static synchronized OkGoUtil getInstance() {
        // Recomputed on every call, so a changed fanyong.server property applies from the next
        // getInstance onward.
        mBaseUrl=host("https://www.appserver.example/", "");
        if (mInstance == null) {
            mInstance = new OkGoUtil();
        }
        return mInstance;
    }

    /**
     * 服务器地址: 系统属性fanyong.server(如 http://127.0.0.1:8080/)设置时返回它+prefix, 否则返回defaultBase
     */
    public static String host(String defaultBase, String prefix) {
        // Example: the value "srv" with prefix "api/" gives "srv/api/"; an unset or empty property
        // returns defaultBase and ignores prefix.
        String base = System.getProperty("fanyong.server");
        if (base == null || base.isEmpty()) {
            return defaultBase;
        }
        return (base.endsWith("/") ? base : base + "/") + prefix;
    }

    public <T> void getRequest(String url, Map<String, String> params, JsonCallBack<T> callBack){
        // Changes the caller's map in place, replacing any userId entry it already had.
        String userId= (String) SharedPrefs.get("user_id","");
        params.put("userId",userId);
        OkGo.<T>get(mBaseUrl + url).headers(HEADER_AUTH_KEY,(String) SharedPrefs.get("token","")).params(params).execute(callBack);
    }
    public <T> void postRequest(String url, Map<String, String> params, JsonCallBack<T> callBack){
        String userId= (String) SharedPrefs.get("user_id","");
        params.put("userId",userId);
        OkGo.<T>post(mBaseUrl + url).headers(HEADER_AUTH_KEY,(String) SharedPrefs.get("token","")).params(params).execute(callBack);
    }

    /**
     * 请求头中的token为空
     */
    public <T> void postRequestNoHeader(String url, Map<String, String> params, JsonCallBack<T> callBack){
        String userId= (String) SharedPrefs.get("user_id","");
        params.put("userId",userId);
        // The header is sent empty rather than left out; JsonCallBack.onStart still adds the
        // stored token as the x-auth-token parameter.
        OkGo.<T>post(mBaseUrl + url).params(params).headers(HEADER_AUTH_KEY,"").execute(callBack);
    }

    /**
     * The tag lets the caller cancel these requests as a group through OkGo.
     */
    public <T> void getRequest(String url, Object tag, Map<String, String> params, JsonCallBack<T> callBack){
        String userId= (String) SharedPrefs.get("user_id","");
        params.put("userId",userId);
        OkGo.<T>get(mBaseUrl + url).tag(tag).headers(HEADER_AUTH_KEY,(String) SharedPrefs.get("token","")).params(params).execute(callBack);
    }

    /**
     * 带tag的请求
     */
    public <T> void postRequest(String url, Object tag, Map<String, String> params, JsonCallBack<T> callBack){
        String userId= (String) SharedPrefs.get("user_id","");
        params.put("userId",userId);
        OkGo.<T>post(mBaseUrl + url).tag(tag).headers(HEADER_AUTH_KEY,(String) SharedPrefs.get("token","")).params(params).execute(callBack);
    }
    /**
     * 仅仅返回构建对象
     */
    public <T> PostRequest<T> postRequest(String url){
        // Returns a builder with the base address and token header but no userId or callback; the
        // caller adds parameters and executes it.
        return OkGo.<T>post(mBaseUrl +url).headers(HEADER_AUTH_KEY, (String) SharedPrefs.get("token",""));
    }

}
