/*
 * Wraps a single String, CXBH, for a query request; it starts null and the setter stores any value
 * unchecked.
 */
package com.brinevan.sc.entity.request;

/**
 * @Description:   查询状态Vo
 */
public class Req0501Entity {
	// 查询编号 
	private String CXBH;

	public String getCXBH() {
		return CXBH;
	}

	public void setCXBH(String cXBH) {
		CXBH = cXBH;
	}

	@Override
	public String toString() {
		return "Req0501Entity [CXBH=" + CXBH + "]";
	}

}
