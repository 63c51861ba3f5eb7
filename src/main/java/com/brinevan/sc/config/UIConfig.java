package com.brinevan.sc.config;

/**
 * 界面使用到的接口配置
 * 
 * <br>
 */
public class UIConfig {
	
	// InfoConfig[[
	/** 电费资讯界面 */
	public static final int DFZX = 1;
	
	/** 用电指南界面 */
	public static final int DLZS = 2;
	
	/** 业务指引界面 */
	public static final int YWZS = 3;
	
	/** 优营网点界面 */
	public static final int YYWD = 4;
	
	/** 最新信息界面 */
	public static final int NEW_INFO = 5;
	
	// PaymentConfig
	/** 消息界面 */
	public static final int MSG_INFO = 6;
	
	/** 用户列表界面 */
	public static final int USER_LIST = 7;
	
	/** 停现状态查询界面 */
	public static final int POWER_CUT = 8;
	
	/** 电费信息界面 */
	public static final int ELE_INFO = 9;
	
	/** 停现通知界面 */
	public static final int POWER_BILL = 10;
	
	/** 停现通知详细界面 */
	public static final int POWER_BILL_DETAIL = 11;
	
	// InterworkingConfig
	/** 电费缴纳界面 */
	public static final int ELE_PAY = 12;
	
	/** 我的缴纳记录界面 */
	public static final int MY_ELE_PAY = 13;
	
	/** 电量电费分析界面 */
	public static final int ANALYZE_ELE_MONEY = 14;
	
	/** 业务进度查询列表 */
	public static final int QUERY_SCHEDULE = 15;
	
	/** 业务进度查询详细 */
	public static final int QUERY_SCHEDULE_DETAIL = 16;
	
	// InfoManagerConfig
	/** 账户管理 */
	public static final int MANAGER_ACCOUNT = 17;
	
	/** 绑定用户 */
	public static final int BIND_USER = 18;
	
	/** 将用界面 */
	public static final int MONEY_INFO = 19;
	
	/** 电量信息界面 */
	public static final int DIANLIANG_INFO = 20;
	
	/** 查询目录界面 */
	public static final int SELECT_USER = 21;
	
	/**  通过相机拍照界面 */
	public static final int REQ_CAPTURE_IMAGE = 22;
	
	/**  通过相机拍照界面 */
	public static final int USE_REQ_CAPTURE_IMAGE = 23;
	
	/**设备维修界面 */
	public static final int DEV_INFO = 24;
	/**登陆界面 */
	public static final int LOGIN = 25;
}
