/*
 * Verification-code query request whose CXFS value decides which other fields matter: with "2"
 * only SJHM is used, with "1" YZM1, YZM2, YZH, YZHLX and YZHMM are used. The class enforces none
 * of this, and every field can be set whatever CXFS holds.
 */
package com.brinevan.sc.entity.request;

/**
 * 查询验证码 请求
 *
 */
public class Req0104Entity {
	
	/**
	 * 1-图片认证码  2-手机短信认证码
	 */
	private String CXFS;
	
	/**
	 * 手机 （只有CXFS=2时存在）
	 */
	private String SJHM;
	
	/**
	 * 图片验证码1 （只有CXFS=1时存在）
	 */
	private String YZM1;
	
	/**
	 * 图片验证码2 （只有CXFS=1时存在）
	 */
	private String YZM2;
	
	/**
	 * 请求查询的验证编号（只有CXFS=1时存在）
	 */
	private String YZH;
	
	/**
	 * 1-证件类型  2-单位编号 （只有CXFS=1时存在）
	 */
	private String YZHLX;
	
	/**
	 * 证件号  （只有CXFS=1时存在）
	 */
	private String YZHMM;


	public String getCXFS() {
		return CXFS;
	}

	/**
	 * Setting CXFS clears nothing, so an instance reused after switching from "1" to "2" still
	 * carries its old YZM1 and YZM2 values.
	 */
	public void setCXFS(String cXFS) {
		CXFS = cXFS;
	}

	public String getSJHM() {
		return SJHM;
	}

	public void setSJHM(String sJHM) {
		SJHM = sJHM;
	}

	public String getYZM1() {
		return YZM1;
	}

	public void setYZM1(String yZM1) {
		YZM1 = yZM1;
	}

	public String getYZM2() {
		return YZM2;
	}

	public void setYZM2(String yZM2) {
		YZM2 = yZM2;
	}

	public String getYZH() {
		return YZH;
	}

	public void setYZH(String yZH) {
		YZH = yZH;
	}

	public String getYZHLX() {
		return YZHLX;
	}

	public void setYZHLX(String yZHLX) {
		YZHLX = yZHLX;
	}

	public String getYZHMM() {
		return YZHMM;
	}

	public void setYZHMM(String yZHMM) {
		YZHMM = yZHMM;
	}

	/**
	 * With CXFS "2" and only SJHM set, the output shows YZM1=null through YZHMM=null.
	 */
	@Override
	public String toString() {
		return "Req0104Entity [CXFS=" + CXFS + ", SJHM=" + SJHM + ", YZM1="
				+ YZM1 + ", YZM2=" + YZM2 + ", YZH=" + YZH + ", YZHLX="
				+ YZHLX + ", YZHMM=" + YZHMM + "]";
	}

}
