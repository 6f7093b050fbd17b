/*
 * Carries the code, message and mind_id of a backend reply and copies them into a ResponseBean.
 */
package com.calronix.fanyong.http;

import java.io.Serializable;

/**
 * @Description: 后台响应数据的实体基类
 */
public class BaseResponseBean implements Serializable {

    public int code;
    public String msg;
    public String mind_id;

    /**
     * Fills a new raw ResponseBean with only these three fields; mind_id goes into its min_id
     * field.
     */
    public ResponseBean toResponseBean(){
        ResponseBean beanBase=new ResponseBean<>();
        beanBase.code=code;
        beanBase.msg=msg;
        beanBase.min_id=mind_id;
        return beanBase;
    }
}
