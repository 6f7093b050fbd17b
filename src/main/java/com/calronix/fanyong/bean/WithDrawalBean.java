/*
 * Serializable withdrawal or settlement record with time, type, status and amount, readable only
 * through getters; time and amount stay strings.
 */
package com.calronix.fanyong.bean;

import java.io.Serializable;

/**
 * 提现记录
 */
public class WithDrawalBean implements Serializable {

    private String time; // 时间(毫秒)
    private int type; // 类型: 1为提现, 其余为结算
    private int status; // 状态: 1~4
    private String money; // 金额

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getMoney() {
        return money;
    }
}
