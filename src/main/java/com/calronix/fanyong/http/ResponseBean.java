/*
 * Generic response holder: code and msg describe the outcome and data carries the payload typed by
 * T. The public fields are mirrored by getters, and the no-arg constructor leaves them at defaults
 * for a deserializer to fill.
 */
package com.calronix.fanyong.http;

import java.io.Serializable;

/**
 * @Description: 后台响应数据的实体(内层信封: code/msg/data/min_id)
 */
public class ResponseBean<T> implements Serializable {

    public int code;
    public String msg;
    public T data;
    public String min_id;

    public ResponseBean() {
    }

    public T getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getMin_id() {
        return min_id;
    }
}
