/*
 * Same shape as the two-field request above: YYJLID and SJH as unchecked Strings with accessors
 * and a toString that prints both.
 */
package com.brinevan.sc.entity.request;

/**
 * @Description:     退选预约信息实体
 */
public class Req0505Entity {
	// 预约记录编号 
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
		return "Req0505Entity [YYJLID=" + YYJLID + ", SJH=" + SJH + "]";
	}

}
