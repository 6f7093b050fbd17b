/*
 * Serializable description of one scheduled task (name, type, parent type, gold bonus, start and
 * end times), each held exactly as set.
 */
package com.calronix.fanyong.bean;

import java.io.Serializable;

public class TaskScheduleBean implements Serializable {
	/**
	 * start_time and end_time are plain strings; nothing here parses them or checks that the start
	 * comes before the end.
	 */
	private String end_time;
	/**
	 * gold_bonus, parent_type and type are ints defaulting to 0, so an unset bonus or type reads
	 * as 0.
	 */
	private int gold_bonus;
	private String name; // 名称
	private int parent_type;
	private String start_time;
	private int type; // 类型

	public String getEnd_time() {
		return end_time;
	}

	public int getGold_bonus() {
		return gold_bonus;
	}

	public String getName() {
		return name;
	}

	public int getParent_type() {
		return parent_type;
	}

	public String getStart_time() {
		return start_time;
	}

	public int getType() {
		return type;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public void setGold_bonus(int gold_bonus) {
		this.gold_bonus = gold_bonus;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParent_type(int parent_type) {
		this.parent_type = parent_type;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public void setType(int type) {
		this.type = type;
	}

}
