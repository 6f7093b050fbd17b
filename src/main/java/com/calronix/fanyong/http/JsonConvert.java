/*
 * Turns an OkHttp response into the requested object. Except for String, JSONObject and JSONArray
 * targets, which get the raw body, every path reads the body, takes the string under the top-level
 * "data" key, runs it through DataDecoder and parses the result with Convert. convertResponse
 * picks parseClass, parseParameterizedType or parseType according to the kind of target type. For
 * ResponseBean results the code field decides the outcome: code 1 returns the bean, other codes
 * throw, and JsonCallBack.onError maps those exceptions to messages. The Context is used only to
 * open the login screen.
 */
package com.calronix.fanyong.http;

import android.content.Context;

import com.calronix.fanyong.activity.LoginActivity;
import com.calronix.fanyong.util.DataDecoder;

import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 根据自己的需要扩展自定义Convert
 */
public class JsonConvert<T> implements Converter<T> {

    private Type type;
    private Class<T> clazz;

    private Context mContext;
    public JsonConvert() {
    }

    public JsonConvert(Context context,Type type) {
        this.type = type;
        this.mContext=context;
    }

    public JsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        if (type == null) {
            if (clazz == null) {
                // Only a subclass declared with a concrete argument, e.g. new
                // JsonConvert<Foo>(){}, has a ParameterizedType superclass to read here.
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else return parseClass(response, clazz);
        }
        if (type instanceof ParameterizedType) {
            return parseParameterizedType(response, (ParameterizedType) type);
        } else if (type instanceof Class) {
            return parseClass(response, (Class<?>) type);
        } else {
            return parseType(response, type);
        }
    }

    /**
     * @Description : 直接定义接受类,比如JSONObject.class
     */
    private T parseClass(Response response, Class<?> rawType) throws Exception {
        if (rawType == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        // The body can be read once, so each path reads the string a single time and works only
        // from that string afterwards.
        String bodyString = body.string();

        // These three targets skip the data extraction and receive the whole body as returned.
        if (rawType == String.class) return (T) bodyString;
        else if (rawType == JSONObject.class) return (T) new JSONObject(bodyString);
        else if (rawType == JSONArray.class) return (T) new JSONArray(bodyString);
        else {
            JSONObject object = new JSONObject(bodyString);
            // getString throws JSONException when "data" is absent, so such a body fails before
            // any Gson parsing.
            String data = object.getString("data");
            String dataJsonStr = DataDecoder.decode(data) .toString();   //data json串
            T t = (T) Convert.fromJson(dataJsonStr, rawType);
            response.close();
            /**
             * code为2时直接跳到登录页
             */
            if(t instanceof ResponseBean && ((ResponseBean) t).getCode()==2){
                if (mContext!=null){
                    LoginActivity.start(mContext);
                }
            }
            return t;
        }
    }

    /**
     * @Description : 解析带泛型的接受类,比如ResponseBean<T>
     */
    private T parseParameterizedType(Response response, ParameterizedType type) throws Exception {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        String bodyString = body.string();
        JSONObject object = new JSONObject(bodyString);
        String data = object.getString("data");
        bodyString = DataDecoder.decode(data).toString();   //data json串
        Type rawType = type.getRawType();     // 泛型的实际类型
        Type typeArgument = type.getActualTypeArguments()[0]; //泛型的参数
        // Other generic wrappers, e.g. List<Foo>, are parsed straight from the decoded string with
        // no code check.
        if (rawType != ResponseBean.class) {    //直接是带泛型的实体
            T t = (T) Convert.fromJson(bodyString, type);
            response.close();
            return t;
        } else {  //改变code msg 的实体类
            // ResponseBean<Void> is read through BaseResponseBean, so its mind_id fills min_id,
            // and it is returned whatever its code.
            if (typeArgument == Void.class) {   // VoidResult
                BaseResponseBean baseResponseBean = Convert.fromJson(bodyString, BaseResponseBean.class);
                response.close();
                return (T) baseResponseBean.toResponseBean();
            } else {
                ResponseBean baseResult = Convert.fromJson(bodyString, type);
                response.close();
                int code = baseResult.code;
                // Example: code 1 returns the bean; 104 or 105 throws an IllegalStateException,
                // which onError reports with the generic service message; any other code, e.g. 3,
                // throws a RepException carrying the re-serialised bean, whose msg onError shows.
                if (code == 1) {
                    return (T) baseResult;
                } else if (code == 104) {
                    throw new IllegalStateException("用户授权信息无效");
                } else if (code == 105) {
                    throw new IllegalStateException("用户授权信息已过期");
                } else {
                    throw new RepException(Convert.toJson(baseResult));
                }
            }
        }
    }

    /**
     * Handles types that are neither a Class nor a ParameterizedType, such as generic arrays,
     * using the same data extraction.
     */
    private T parseType(Response response, Type rawType) throws Exception {
        if (rawType == null) return null;
        T t;
        ResponseBody body = response.body();
        if (body == null) return null;
        String bodyString = body.string();
        JSONObject object = new JSONObject(bodyString);
        String data = object.getString("data");
        bodyString = DataDecoder.decode(data).toString();   //data json串
        t = (T) Convert.fromJson(bodyString, rawType);
        response.close();
        return t;
    }
}
