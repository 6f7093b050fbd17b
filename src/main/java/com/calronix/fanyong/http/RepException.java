/*
 * Unchecked exception whose message is a ResponseBean serialised as JSON; the constructor parses
 * it back, so getErrorBean returns the failed reply's fields.
 */
package com.calronix.fanyong.http;

import com.google.gson.Gson;

/**
 * @Description: 返回的错误码异常
 */
public class RepException extends IllegalStateException {

    private ResponseBean errorBean;

    public RepException(String message) {
        super(message);
         errorBean=new Gson().fromJson(message,ResponseBean.class);
    }

    public ResponseBean getErrorBean() {
        return errorBean;
    }

}
