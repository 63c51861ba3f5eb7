/*
 * Serializable request for an arrears query, carrying a user code, a method and a query type.
 */
package com.brinevan.sc.entity.request;

import java.io.Serializable;

/**
 * 欠费信息查询
 */
public class ArrearsReqEntity implements Serializable {

	/** 用户号 */
	private String				loginCode;

	public ArrearsReqEntity() {
		super();
	}

	/**
	 * Arguments go in the order login code, method, query type.
	 */
	public ArrearsReqEntity(String loginCode, String method, String queryType) {
		super();
		this.loginCode = loginCode;
		this.method = method;
		this.queryType = queryType;
	}
	/** 调用方法 */
	private String	method;
	/** 查询类型 */
	private String	queryType;

	public String getLoginCode() {
		return loginCode;
	}

	public void setLoginCode(String loginCode) {
		this.loginCode = loginCode;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getQueryType() {
		return queryType;
	}

	public void setQueryType(String queryType) {
		this.queryType = queryType;
	}


	/**
	 * Delegates to Object.toString, so the output is the class name and hash code, not the field
	 * values.
	 */
	@Override
	public String toString() {
		return super.toString();
	}

}
