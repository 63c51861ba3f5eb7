/*
 * Step-three registration request holding DLMC and ZHLX as plain Strings.
 */
package com.brinevan.sc.entity.request;

/**
 * 注册流程第3步请求
 *
 */
public class RegisterStep3ReqEntity {
	
	private String DLMC;  // 登录账号
	private String ZHLX;  // 账号类型

	public String getDLMC() {
		return DLMC;
	}
	/**
	 * The parameter differs from the field only in case, so the bare assignment reaches the field
	 * without this.
	 */
	public void setDLMC(String dLMC) {
		DLMC = dLMC;
	}
	public String getZHLX() {
		return ZHLX;
	}
	public void setZHLX(String zHLX) {
		ZHLX = zHLX;
	}
	
    @Override
	public String toString() {
		return "RegisterStep3ReqEntity [DLMC=" + DLMC + ", ZHLX=" + ZHLX + "]";
	}
	
}
