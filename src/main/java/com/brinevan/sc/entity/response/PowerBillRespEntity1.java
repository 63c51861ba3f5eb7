/*
 * Holds one billing-month record for an account: month, reading count, fee, late fee, total, a
 * remaining amount, a paid flag and transaction details, all as Strings with getters and setters
 * and a toString().
 */
package com.brinevan.sc.entity.response;

public class PowerBillRespEntity1 {
	private String YHBH ; // 户编号
	
	private String DFYF ; //电费月份
	private String CBCS ; //抄表次数
	private String DF ; //电费
	private String ZNJ ; //滞纳金
	private String ZDF ; //总电费
	private String SYDD ; //剩余度 
	/**
	 * The flag is the text "1" or "0", so test with "1".equals(JFBZ), which also returns false
	 * rather than throwing when the field is null.
	 */
	private String JFBZ ; //是否缴费 1 - 已缴，0 为 未缴费  
	private String JYFS ; //交易方式
	private String JFSJ ; //交易时间 
	
	/**
	 * Declared apart from the others and with accessors after toString(), but read and written
	 * like any other field.
	 */
	private String JLD ; //交流点
	
	
	public String getYHBH() {
		return YHBH;
	}
	public void setYHBH(String yHBH) {
		YHBH = yHBH;
	}
	public String getDFYF() {
		return DFYF;
	}
	public void setDFYF(String dFYF) {
		DFYF = dFYF;
	}
	public String getCBCS() {
		return CBCS;
	}
	public void setCBCS(String cBCS) {
		CBCS = cBCS;
	}
	public String getDF() {
		return DF;
	}
	public void setDF(String dF) {
		DF = dF;
	}
	public String getZNJ() {
		return ZNJ;
	}
	public void setZNJ(String zNJ) {
		ZNJ = zNJ;
	}
	public String getZDF() {
		return ZDF;
	}
	public void setZDF(String zDF) {
		ZDF = zDF;
	}
	public String getSYDD() {
		return SYDD;
	}
	public void setSYDD(String sYDD) {
		SYDD = sYDD;
	}
	public String getJFBZ() {
		return JFBZ;
	}
	public void setJFBZ(String jFBZ) {
		JFBZ = jFBZ;
	}
	public String getJYFS() {
		return JYFS;
	}
	public void setJYFS(String jYFS) {
		JYFS = jYFS;
	}
	public String getJFSJ() {
		return JFSJ;
	}
	public void setJFSJ(String jFSJ) {
		JFSJ = jFSJ;
	}
	
	
	
	@Override
	public String toString() {
		// Null fields print as the text null.
		return "PowerBillRespEntity1 [YHBH=" + YHBH + ", DFYF=" + DFYF + ", CBCS=" + CBCS + ", DF=" + DF + ", ZNJ="
				+ ZNJ + ", ZDF=" + ZDF + ", SYDD=" + SYDD + ", JFBZ=" + JFBZ + ", JYFS=" + JYFS + ", JFSJ=" + JFSJ + "]";
	}
	
	public String getJLD() {
		return JLD;
	}
	public void setJLD(String jLD) {
		JLD = jLD;
	}
}
