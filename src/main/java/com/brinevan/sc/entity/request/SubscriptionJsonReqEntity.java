/*
 * Holds three String fields for a request and builds the wrapped JSON body for it. toJson asks
 * JsonUtil to serialize the entity, then nests that text under NODEINFO1 inside REQUESTDATA.
 */
package com.brinevan.sc.entity.request;

import com.brinevan.sc.util.JsonUtil;

/**
 * @Description: 登陆参数实体
 */
public class SubscriptionJsonReqEntity {
	// 登陆账号
	private	String DLZH;	
	// 登陆密码 
	private String DLMM;		
	// 登陆类型 	
	private String ZHLX;		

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
	
	public String getZHLX() {
		return ZHLX;
	}
	
	public void setZHLX(String zHLX) {
		ZHLX = zHLX;
	}
	

	@Override
	public String toString() {
		// The log label reads LoginRequestEntity rather than the class name, so search logs for
		// that label.
		return "LoginRequestEntity [DLZH=" + DLZH + ", DLMM=" + DLMM
				+ ", ZHLX=" + ZHLX + "]";
	}
	
	
	/**
	 * 将实体包装为 {"REQUESTDATA": {"NODEINFO1": ...}} 形式的JSON字符串
	 * @param reqEntity
	 * @return
	 */
	public static String toJson(SubscriptionJsonReqEntity reqEntity) {
		// The prefix opens two objects and the suffix closes both; if JsonUtil returns
		// {"DLZH":"a"}, the result is {"REQUESTDATA": {"NODEINFO1":{"DLZH":"a"}}}.
		String jsonStr="{\"REQUESTDATA\": {\"NODEINFO1\":";
		
		String loginJsonStr = JsonUtil.getJsonStringByEntity(reqEntity);
		// A null from JsonUtil would throw a NullPointerException at the toString call.
		return jsonStr + loginJsonStr.toString() + "}}";
	}
}
