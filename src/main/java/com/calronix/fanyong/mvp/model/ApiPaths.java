package com.calronix.fanyong.mvp.model;

/**
 * 接口用到的固定标识
 */
public class ApiPaths {

    /**
     * 分类8(抢购)的时间段标签, 作为product/getTabKeys的tab参数
     */
    public static final String CHOOSE_TYPE_TAB = "choose_type_time";
}
