/*
 * Serializable record of one gold-coin entry, exposing time, type, amount and note only through
 * getters; time and amount are kept as strings.
 */
package com.calronix.fanyong.bean;

import java.io.Serializable;

/**
 * 金币明细
 */
public class GoldInfoBean implements Serializable {

    private String time; // 时间(毫秒)
    private int type; // 类型: 5、6为支出, 其余为收入
    private String count; // 数量
    private String name; // 备注

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public String getCount() {
        return count;
    }

    public String getName() {
        return name;
    }
}
