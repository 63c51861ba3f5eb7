/*
 * Carries eight String fields for a request through getter and setter pairs, and toString lists
 * all eight in declaration order. Every field is text, so any number a caller puts here must be
 * parsed elsewhere before arithmetic.
 */
package com.brinevan.sc.entity.request;

/**
 * @Description:   申请用电信息的实体
 */
public class Req0402SQYDEntity {
	/**
	 * None of these fields has a default, so an unset one stays null and toString shows it as
	 * null.
	 */
	private String BZMJ;
	private String YDLB;
	private String YYRL;
	private String XZRL;
	private String HJRL;
	private String XJZBZ;
	private String YDLBSM;
	private String YDSB;

	public String getBZMJ() {
		return BZMJ;
	}

	public void setBZMJ(String bZMJ) {
		BZMJ = bZMJ;
	}

	public String getYDLB() {
		return YDLB;
	}

	public void setYDLB(String yDLB) {
		YDLB = yDLB;
	}

	public String getYYRL() {
		return YYRL;
	}

	public void setYYRL(String yYRL) {
		YYRL = yYRL;
	}

	public String getXZRL() {
		return XZRL;
	}

	public void setXZRL(String xZRL) {
		XZRL = xZRL;
	}

	public String getHJRL() {
		return HJRL;
	}

	public void setHJRL(String hJRL) {
		HJRL = hJRL;
	}

	public String getXJZBZ() {
		return XJZBZ;
	}

	public void setXJZBZ(String xJZBZ) {
		XJZBZ = xJZBZ;
	}

	public String getYDLBSM() {
		return YDLBSM;
	}

	public void setYDLBSM(String yDLBSM) {
		YDLBSM = yDLBSM;
	}

	public String getYDSB() {
		return YDSB;
	}

	public void setYDSB(String yDSB) {
		YDSB = yDSB;
	}

	@Override
	public String toString() {
		return "Req0402SQYDEntity [BZMJ=" + BZMJ + ", YDLB=" + YDLB
				+ ", YYRL=" + YYRL + ", XZRL=" + XZRL + ", HJRL=" + HJRL
				+ ", XJZBZ=" + XJZBZ + ", YDLBSM=" + YDLBSM + ", YDSB=" + YDSB
				+ "]";
	}

}
