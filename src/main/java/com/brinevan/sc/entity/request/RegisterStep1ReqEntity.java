/*
 * Step-one registration request: one String holds either an email or a phone number, beside a role
 * type and a validity period, none validated.
 */
package com.brinevan.sc.entity.request;

/**
 * 注册流程第1步请求
 *
 */
public class RegisterStep1ReqEntity {
	
	private String SJH_YX;    // 邮箱或者手机号
	private String JSLX;      // 角色类型
	private String YXQ;       // 有效期
	/**
	 * Under JavaBeans naming this accessor exposes the property SJH_YX unchanged, because its
	 * first two letters are upper case.
	 */
	public String getSJH_YX() {
		return SJH_YX;
	}
	public void setSJH_YX(String sJH_YX) {
		SJH_YX = sJH_YX;
	}
	public String getJSLX() {
		return JSLX;
	}
	public void setJSLX(String jSLX) {
		JSLX = jSLX;
	}
	public String getYXQ() {
		return YXQ;
	}
	public void setYXQ(String yXQ) {
		YXQ = yXQ;
	}
	@Override
	public String toString() {
		return "RegisterStep1ReqEntity [SJH_YX=" + SJH_YX + ", JSLX=" + JSLX
				+ ", YXQ=" + YXQ + "]";
	}

}
