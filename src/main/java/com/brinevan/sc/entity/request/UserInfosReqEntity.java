package com.brinevan.sc.entity.request;

/**
 * @Description:    用户信息查询请求实体
 */
public class UserInfosReqEntity {
	
	// 登陆账号
	private String DLZH;

	public String getDLZH() {
		return DLZH;
	}

	public void setDLZH(String dLZH) {
		DLZH = dLZH;
	}

	@Override
	public String toString() {
		// Prints "UserInfosReqEntity [DLZH=null]" until the account is set.
		return "UserInfosReqEntity [DLZH=" + DLZH + "]";
	}

}
