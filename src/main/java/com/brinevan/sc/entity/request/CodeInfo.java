/*
 * Serializable pair of a code and its value, set only by the constructor and read back through
 * getters.
 */
package com.brinevan.sc.entity.request;

import java.io.Serializable;

/**
 * 代码与名称
 */
public class CodeInfo implements Serializable {
	private String code;
	private String value;

	public CodeInfo(String code, String value) {
		this.code = code;
		this.value = value;
	}

	public String getCode() {
		return code;
	}

	public String getValue() {
		return value;
	}
}
