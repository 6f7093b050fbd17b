/*
 * Serializable pair of an int amount and a 0/1 selected flag, both held as set; an unset flag
 * reads 0, meaning unselected.
 */
package com.calronix.fanyong.bean;

import java.io.Serializable;

public class WithdrawalMoney implements Serializable {
	private int amount; // 提现
	private int selected; // 是否选中：1选中 0未选中

	public int getAmount() {
		return amount;
	}

	public int getSelected() {
		return selected;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

}
