/*
 * Holds two String fields, YYJLID and SJH, for a request; setters store values as given and
 * toString prints both, nulls included.
 */
package com.brinevan.sc.entity.request;

/**
 * @Description:    取消预约信息实体
 */
public class Req0504Entity {
	// 预约记录ID 
	private String YYJLID;
	// 手机号
	private String SJH;

	public String getYYJLID() {
		return YYJLID;
	}

	public void setYYJLID(String yYJLID) {
		YYJLID = yYJLID;
	}

	public String getSJH() {
		return SJH;
	}

	public void setSJH(String sJH) {
		SJH = sJH;
	}

	@Override
	public String toString() {
		return "Req0504Entity [YYJLID=" + YYJLID + ", SJH=" + SJH + "]";
	}

}
