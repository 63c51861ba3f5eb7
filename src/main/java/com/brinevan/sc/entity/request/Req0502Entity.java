/*
 * Holds four String fields for a query request. KSRQ and JZRQ are plain text: nothing here parses
 * them or checks which comes first, so callers own their format and order.
 */
package com.brinevan.sc.entity.request;

/**
 * @Description:   查询反馈意见实体
 */
public class Req0502Entity {
	// 查询编号
	private String CXBH;
	// 查询类型 
	private String CXLX;
	// 开始日期 
	private String KSRQ;
	// 结束日期 
	private String JZRQ;

	public String getCXBH() {
		return CXBH;
	}

	public void setCXBH(String cXBH) {
		CXBH = cXBH;
	}

	public String getCXLX() {
		return CXLX;
	}

	public void setCXLX(String cXLX) {
		CXLX = cXLX;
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

	@Override
	public String toString() {
		return "Req0502Entity [CXBH=" + CXBH + ", CXLX=" + CXLX + ", KSRQ="
				+ KSRQ + ", JZRQ=" + JZRQ + "]";
	}

}
