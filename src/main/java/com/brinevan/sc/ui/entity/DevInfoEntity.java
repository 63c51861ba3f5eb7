/*
 * Mutable holder that pairs an appliance type string with its value string, both set and read
 * through accessors.
 */
package com.brinevan.sc.ui.entity;

/**
 * 用电器信息：类型与数值
 */
public class DevInfoEntity {
	private String type;
	private String value;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
