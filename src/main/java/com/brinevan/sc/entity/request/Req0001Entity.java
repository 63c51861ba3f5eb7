/*
 * Request 0001 as four Strings: query type, query number, first-time flag and business-hall type.
 * Values pass through setters unchecked and every field starts null.
 */
package com.brinevan.sc.entity.request;

/**
 * 0001 - 索引信息请求
 */
public class Req0001Entity {
	
	/**
	 * 查询类型
	 */
	private String CXLX;
	
	/**
	 * 查询编号
	 */
	private String CXBH;
	
	/**
	 * 首次标志
	 */
	private String SCBZ;
	
	/**
	 * 营业厅类型
	 */
	private String YYTLX;

	public String getCXLX() {
		return CXLX;
	}

	public void setCXLX(String cXLX) {
		CXLX = cXLX;
	}

	public String getCXBH() {
		return CXBH;
	}

	public void setCXBH(String cXBH) {
		CXBH = cXBH;
	}

	public String getSCBZ() {
		return SCBZ;
	}

	public void setSCBZ(String sCBZ) {
		SCBZ = sCBZ;
	}

	public String getYYTLX() {
		return YYTLX;
	}

	public void setYYTLX(String yYTLX) {
		YYTLX = yYTLX;
	}

	/**
	 * Prints CXBH before CXLX, the reverse of declaration order; the remaining fields follow
	 * declaration order.
	 */
	@Override
	public String toString() {
		return "Req0001Entity [CXBH=" + CXBH + ", CXLX=" + CXLX + ", SCBZ="
				+ SCBZ + ", YYTLX=" + YYTLX + "]";
	}
	
}
