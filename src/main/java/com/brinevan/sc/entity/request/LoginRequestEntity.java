/*
 * Login request holding the account, the password, the account type, the OS type and the app
 * version.
 */
package com.brinevan.sc.entity.request;

/**
 * 登陆请求参数实体类
 * @type LoginRequestEntity 
 */
public class LoginRequestEntity {
	/** 登陆账号 */
	private String DLZH;
	
	/** 登陆密码 */
	private String DLMM;

	/** MN 账号登陆，MD 渠道登陆 */
	private String ZHLX;

	/**os 类型, 苹果：apple， 安卓：android*/
	private String OS_TYPE="android";

	/**当前版本号*/
	private String APP_VER_THIS;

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

	/**
	 * AppConfig defines the two account types as ZHLX "MN" and QDLX "MD".
	 */
	public String getZHLX() {
		return ZHLX;
	}

	public void setZHLX(String zHLX) {
		ZHLX = zHLX;
	}

	/**
	 * Starts as "android"; the value changes only if setOS_TYPE is called.
	 */
	public String getOS_TYPE() {
		return OS_TYPE;
	}

	public void setOS_TYPE(String oS_TYPE) {
		OS_TYPE = oS_TYPE;
	}

	public String getAPP_VER_THIS() {
		return APP_VER_THIS;
	}

	public void setAPP_VER_THIS(String aPP_VER_THIS) {
		APP_VER_THIS = aPP_VER_THIS;
	}
	
}
