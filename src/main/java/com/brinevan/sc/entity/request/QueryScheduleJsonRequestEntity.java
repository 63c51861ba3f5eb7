/*
 * Holds six String query parameters: a data number and its type, start and end dates, a process
 * state and a query type. Setters store values unchecked and getters return them as stored; only
 * CXLX starts non-null.
 */
package com.brinevan.sc.entity.request;

public class QueryScheduleJsonRequestEntity {
	
	/**
	 * 请求查询的数据编号
	 */
	private String CXBH;
	
	/**
	 * 编号类型
	 */
	private String BHLX;
	
	/**
	 * 开始日期
	 */
	private String KSRQ;
	
	/**
	 * 截止日期
	 */
	private String JZRQ;
	
	/**
	 * 流程状态
	 */
	private String LCZT;
	
	/**
	 * 查询类型，默认 "11"
	 */
	private String CXLX = "11";

	public String getCXBH() {
		return CXBH;
	}

	public void setCXBH(String cXBH) {
		CXBH = cXBH;
	}

	public String getBHLX() {
		return BHLX;
	}

	public void setBHLX(String bHLX) {
		BHLX = bHLX;
	}

	public String getKSRQ() {
		return KSRQ;
	}

	public void setKSRQ(String kSRQ) {
		KSRQ = kSRQ;
	}

	public String getJZRQ() {
		return JZRQ;
	}

	public void setJZRQ(String jZRQ) {
		JZRQ = jZRQ;
	}

	public String getLCZT() {
		return LCZT;
	}

	public void setLCZT(String lCZT) {
		LCZT = lCZT;
	}

	/**
	 * A new instance returns "11" here until setCXLX runs; passing null replaces that default with
	 * null.
	 */
	public String getCXLX() {
		return CXLX;
	}

	public void setCXLX(String cXLX) {
		CXLX = cXLX;
	}

	@Override
	public String toString() {
		return "QueryScheduleJsonRequestEntity [CXBH=" + CXBH + ", BHLX="
				+ BHLX + ", KSRQ=" + KSRQ + ", JZRQ=" + JZRQ + ", LCZT="
				+ LCZT + ", CXLX=" + CXLX + "]";
	}
	
}
