/*
 * Four-String request body: XQMS plus three uncommented fields, GXLR, XHYY and XHQWSJ, each stored
 * and returned unchanged.
 */
package com.brinevan.sc.entity.request;

public class Req0402CYBGEntity {
	
	/**
	 * 需求描述
	 */
	private String XQMS;
	
	/**
	 * GXLR also appears in the common 0402 entity, but nothing here links the two objects.
	 */
	private String GXLR;
	
	private String XHYY;
	
	private String XHQWSJ;

	public String getXQMS() {
		return XQMS;
	}

	public void setXQMS(String xQMS) {
		XQMS = xQMS;
	}

	public String getGXLR() {
		return GXLR;
	}

	public void setGXLR(String gXLR) {
		GXLR = gXLR;
	}

	public String getXHYY() {
		return XHYY;
	}

	public void setXHYY(String xHYY) {
		XHYY = xHYY;
	}

	public String getXHQWSJ() {
		return XHQWSJ;
	}

	public void setXHQWSJ(String xHQWSJ) {
		XHQWSJ = xHQWSJ;
	}

	/**
	 * Prints all four fields in declaration order.
	 */
	@Override
	public String toString() {
		return "Req0402CYBGEntity [XQMS=" + XQMS + ", GXLR=" + GXLR + ", XHYY="
				+ XHYY + ", XHQWSJ=" + XHQWSJ + "]";
	}

}
