/*
 * Step-two registration request pairing a verification ID with the entered code and a phone
 * number; fields start null and are stored exactly as given.
 */
package com.brinevan.sc.entity.request;

/**
 * 注册流程第2步请求
 *
 */
public class RegisterStep2ReqEntity {
	
	private String YZID;   // 验证ID
	private String YZM;    // 验证码
	private String SJH;    // 手机号
	
	public String getYZID() {
		return YZID;
	}
	public void setYZID(String yZID) {
		YZID = yZID;
	}
	public String getYZM() {
		return YZM;
	}
	public void setYZM(String yZM) {
		YZM = yZM;
	}
	public String getSJH() {
		return SJH;
	}
	public void setSJH(String sJH) {
		SJH = sJH;
	}
	/**
	 * String concatenation turns unset fields into the text null, e.g. YZM=null.
	 */
	@Override
	public String toString() {
		return "RegisterStep2ReqEntity [YZID=" + YZID + ", YZM=" + YZM
				+ ", SJH=" + SJH + "]";
	}
	
}
