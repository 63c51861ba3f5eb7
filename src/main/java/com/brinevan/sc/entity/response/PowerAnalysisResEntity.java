/*
 * Holds one month's comparison row: current usage and fee, the same period last year, and two
 * same-period average figures for each of usage and fee, all as Strings with accessors and a
 * toString() over every field.
 */
package com.brinevan.sc.entity.response;

public class PowerAnalysisResEntity {
	private String YF ;	  		//月份
	/**
	 * Comparing this with the last-year figure must parse both first: as strings,
	 * "120".compareTo("95") is negative because '1' sorts before '9', though 120 is larger.
	 */
	private String BQDL;		//当期电量
	private String QLTQDL;		//去年同期电量
	/**
	 * The _Q and _S fields carry the same description, so only the suffix tells them apart; keep
	 * each getter and setter paired with its own suffix.
	 */
	private String TQPJDL_Q;	//同期平均电量情况
	private String TQPJDL_S;	//同期平均电量情况
	private String BQDF;		//当期电费
	private String QNTQDF;		//去年同期电费
	private String TQBJDF_Q;	//同期平均电费情况
	private String TQBJDF_S;	//同期平均电费情况
	public String getYF() {
		return YF;
	}
	public void setYF(String yF) {
		YF = yF;
	}
	public String getBQDL() {
		return BQDL;
	}
	public void setBQDL(String bQDL) {
		BQDL = bQDL;
	}
	public String getQLTQDL() {
		return QLTQDL;
	}
	public void setQLTQDL(String qLTQDL) {
		QLTQDL = qLTQDL;
	}
	public String getTQPJDL_Q() {
		return TQPJDL_Q;
	}
	public void setTQPJDL_Q(String tQPJDL_Q) {
		TQPJDL_Q = tQPJDL_Q;
	}
	public String getTQPJDL_S() {
		return TQPJDL_S;
	}
	public void setTQPJDL_S(String tQPJDL_S) {
		TQPJDL_S = tQPJDL_S;
	}
	public String getBQDF() {
		return BQDF;
	}
	public void setBQDF(String bQDF) {
		BQDF = bQDF;
	}
	public String getQNTQDF() {
		return QNTQDF;
	}
	public void setQNTQDF(String qNTQDF) {
		QNTQDF = qNTQDF;
	}
	public String getTQBJDF_Q() {
		return TQBJDF_Q;
	}
	public void setTQBJDF_Q(String tQBJDF_Q) {
		TQBJDF_Q = tQBJDF_Q;
	}
	public String getTQBJDF_S() {
		return TQBJDF_S;
	}
	public void setTQBJDF_S(String tQBJDF_S) {
		TQBJDF_S = tQBJDF_S;
	}
	@Override
	public String toString() {
		return "PowerAnalysisResEntity [YF=" + YF + ", BQDL=" + BQDL + ", QLTQDL=" + QLTQDL + ", TQPJDL_Q=" + TQPJDL_Q
				+ ", TQPJDL_S=" + TQPJDL_S + ", BQDF=" + BQDF + ", QNTQDF=" + QNTQDF + ", TQBJDF_Q=" + TQBJDF_Q + ", TQBJDF_S=" + TQBJDF_S
				+ "]";
	}
	
}
