/*
 * Carries the account, the current password and the new password for a password change.
 */
package com.brinevan.sc.entity.request;

public class ModifyPwdReqEntity {
	/** 用户号 */
	private String DLZH;
	/** 密码 */
	private String DLMM;
	/** 新密码 */
	private String XMM;
	public String getDLZH() {
		return DLZH;
	}
	public void setDLZH(String dLZH) {
		DLZH = dLZH;
	}
	public String getDLMM() {
		return DLMM;
	}
	public void setDLMM(String dLMM) {
		DLMM = dLMM;
	}
	public String getXMM() {
		return XMM;
	}
	public void setXMM(String xMM) {
		XMM = xMM;
	}
	/**
	 * The output label is ModifyPwdRequestEntity rather than the class name.
	 */
	@Override
	public String toString() {
		return "ModifyPwdRequestEntity [DLZH=" + DLZH + ", DLMM=" + DLMM
				+ ", XMM=" + XMM + "]";
	}
	
}
