/*
 * Serializable record of an electricity account that keeps its code, holder name and address as
 * mutable strings; because it is Serializable, it can be put into an Intent or a Bundle.
 */
package com.brinevan.sc.ui.entity;

import java.io.Serializable;

/**
 * 用电户：户号、户名、地址
 */
public class UseEleUserEntity implements Serializable {
	private String ele_code;
	private String name;
	private String address;

	public String getEle_code() {
		return ele_code;
	}

	public void setEle_code(String ele_code) {
		this.ele_code = ele_code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
