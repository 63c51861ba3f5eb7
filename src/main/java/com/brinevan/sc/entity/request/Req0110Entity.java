/*
 * Request with user number, user type, bound account, contact phone and a feedback flag, each a
 * String that is set and read without checks.
 */
package com.brinevan.sc.entity.request;

public class Req0110Entity {
	
	/**
	 * 用户编号
	 */
	private String YHBH;
	
	/**
	 * 用户类型
	 */
	private String YHLX;
	
	/**
	 * 绑定账号
	 */
	private String BDZH;
	
	/**
	 * 联系手机
	 */
	private String LXSJ;
	
	/**
	 * 0-不反馈  1-反馈
	 */
	private String FJBZ;

	public String getYHBH() {
		return YHBH;
	}

	public void setYHBH(String yHBH) {
		YHBH = yHBH;
	}

	public String getYHLX() {
		return YHLX;
	}

	public void setYHLX(String yHLX) {
		YHLX = yHLX;
	}

	public String getBDZH() {
		return BDZH;
	}

	public void setBDZH(String bDZH) {
		BDZH = bDZH;
	}

	public String getLXSJ() {
		return LXSJ;
	}

	public void setLXSJ(String lXSJ) {
		LXSJ = lXSJ;
	}

	public String getFJBZ() {
		return FJBZ;
	}

	/**
	 * "0" and "1" are the documented values, but any String, including null, is stored as given.
	 */
	public void setFJBZ(String fJBZ) {
		FJBZ = fJBZ;
	}

	/**
	 * Lists all five fields in declaration order.
	 */
	@Override
	public String toString() {
		return "Req0110Entity [YHBH=" + YHBH + ", YHLX=" + YHLX + ", BDZH="
				+ BDZH + ", LXSJ=" + LXSJ + ", FJBZ=" + FJBZ + "]";
	}
	
}
