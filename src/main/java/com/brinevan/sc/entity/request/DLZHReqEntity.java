/*
 * Holds the account that the password-recovery method query is made for.
 */
package com.brinevan.sc.entity.request;

/**
 * 密码找回方式查询
 * 
 *
 */
public class DLZHReqEntity {
	/**帐号*/
	private String DLZH;

	public String getDLZH() {
		return DLZH;
	}

	public void setDLZH(String dLZH) {
		this.DLZH = dLZH;
	}

	@Override
	public String toString() {
		return "DLZHReqEntity [DLZH=" + DLZH + "]";
	}
	
}
