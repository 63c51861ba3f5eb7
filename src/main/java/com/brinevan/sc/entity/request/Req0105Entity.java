/*
 * Request for obtaining a verification code, carrying user number, ID number, bound account,
 * phone, service password and a binding flag as plain Strings. It has no toString override, so
 * logging it prints only Object's class name and hash code.
 */
package com.brinevan.sc.entity.request;

/**
 * 获取验证码请求
 *
 */
public class Req0105Entity {
	
	/**
	 * 用户编号
	 */
	private String YHBH;
	
	/**
	 * 证件号码
	 */
	private String ZJHM;
	
	/**
	 * 绑定账号
	 */
	private String BDZH;
	
	/**
	 * 手机号码
	 */
	private String SJHM;
	
	/**
	 * 服务密码
	 */
	private String FWMM;
	
	/**
	 * 绑定标志
	 */
	private String BDBZ;

	public String getYHBH() {
		return YHBH;
	}

	public void setYHBH(String yHBH) {
		YHBH = yHBH;
	}

	public String getZJHM() {
		return ZJHM;
	}

	public void setZJHM(String zJHM) {
		ZJHM = zJHM;
	}

	public String getBDZH() {
		return BDZH;
	}

	public void setBDZH(String bDZH) {
		BDZH = bDZH;
	}

	public String getSJHM() {
		return SJHM;
	}

	public void setSJHM(String sJHM) {
		SJHM = sJHM;
	}

	public String getFWMM() {
		return FWMM;
	}

	public void setFWMM(String fWMM) {
		FWMM = fWMM;
	}

	public String getBDBZ() {
		return BDBZ;
	}

	/**
	 * Every setter overwrites unconditionally, so passing null clears a field.
	 */
	public void setBDBZ(String bDBZ) {
		BDBZ = bDBZ;
	}

}
