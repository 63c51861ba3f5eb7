package com.brinevan.sc.entity.request;

/**
 * @Description:   请求目录与功能名常量
 */
public class RequestConstans {
	
	// 通用响应目录
	public  static final String COMMON_CATALOG = "epower/channel.html";
	// 通用响应功能名
	public  static final String COMMON_FUNC = "";
	
	// 登录/注册
	// 登陆响应目录
	public  static final String LOGIN_CATALOG = "";
	// 登陆功能名
	public  static final String LOGIN_FUNC = "epower/channel.html";
	
	
	// 上传请求目录
	public  static final String UPLOAD_CATALOG = "epower/channelUpload.html";
	
	// 欠费查询
	public  static final String QIANFEI_CATALOG = "epower/commonActionHanderNM.html";
	
	
	// 电表信息查询请求目录
	public  static final String METER_INFO_QUERY_CATALOG = "";
	// 电表信息查询请求功能名
	public  static final String METER_INFO_QUERY_FUNC = "query_meter_info.php";
	
}
