/*
 * Request 0202 pairing a login account with a user number; both start null and are stored exactly
 * as set.
 */
package com.brinevan.sc.entity.request;

/**
 * 0202 请求
 *
 */
public class Req0202Entity {
	
	/**
	 * 登录账号
	 */
	private String DLZH;
	
	/**
	 * 用户编号
	 */
	private String YHBH;

	public String getDLZH() {
		return DLZH;
	}

	public void setDLZH(String dLZH) {
		DLZH = dLZH;
	}

	public String getYHBH() {
		return YHBH;
	}

	public void setYHBH(String yHBH) {
		YHBH = yHBH;
	}

	/**
	 * Before any setter runs, the output is Req0202Entity [DLZH=null, YHBH=null].
	 */
	@Override
	public String toString() {
		return "Req0202Entity [DLZH=" + DLZH + ", YHBH=" + YHBH + "]";
	}
	
}
