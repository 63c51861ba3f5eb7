/*
 * Holds one row of electricity analysis as three strings kept as received, with no numeric
 * parsing, so any sum or comparison needs the caller to convert them first.
 */
package com.brinevan.sc.ui.entity;

public class EleAnalyEntity {
	/**
	 * 电量
	 */
	private String DL;
	/**
	 * 电费
	 */
	private String DF;
	/**
	 * 电费月份
	 */
	private String DFYF;
	
	public EleAnalyEntity() {
		super();
	}

	/**
	 * Arguments follow field order; all three are Strings, so swapping them still compiles.
	 */
	public EleAnalyEntity(String dL, String dF, String dFYF) {
		super();
		DL = dL;
		DF = dF;
		DFYF = dFYF;
	}

	public String getDL() {
		return DL;
	}

	public void setDL(String dL) {
		DL = dL;
	}

	public String getDF() {
		return DF;
	}

	public void setDF(String dF) {
		DF = dF;
	}

	public String getDFYF() {
		return DFYF;
	}

	public void setDFYF(String dFYF) {
		DFYF = dFYF;
	}
	@Override
	public String toString() {
		return "EleAnalyEntity [DL=" + DL + ", DF=" + DF + ", DFYF=" + DFYF
				+ "]";
	}
	
}
