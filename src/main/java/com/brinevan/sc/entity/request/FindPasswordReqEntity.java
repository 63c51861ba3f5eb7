/*
 * Carries the login account and the recovery method for a password-recovery request.
 */
package com.brinevan.sc.entity.request;

/**
 * 找回登陆密码
 * 
 *
 */
public class FindPasswordReqEntity {
	/**登陆账号， 通过 0001接口返回的DLZHLX标记，确定当前是用户号还是邮箱，然后对应赋值*/
	private String DLZH;
	/**找回方式 
	 * 	－1：获得安全问题
		0:回答正确，并跳转到重设密码页面
		1：通过短信验证码找回密码
		2：通过邮箱验证码找回密码**/
	private String ZHFS;
	
	public String getDLZH() {
		return DLZH;
	}
	public void setDLZH(String dLZH) {
		this.DLZH = dLZH;
	}
	public String getZHFS() {
		return ZHFS;
	}
	public void setZHFS(String zHFS) {
		this.ZHFS = zHFS;
	}
	@Override
	public String toString() {
		return "FindPasswordReqEntity [DLZH=" + DLZH + ", ZHFS=" + ZHFS + "]";
	}
	
}
