/*
 * Describes one billing month for an account: month, reading count, fee, late fee and total,
 * usage, name, address, payment channel and a paid status, all as Strings with plain accessors.
 * toString() prints every field, the status included.
 */
package com.brinevan.sc.entity.response;

public class OweEntity {

	private String YHBH; // 用户编号
	private String DFYF; // 电费月份
	private String CBCS; // 抄表次数
	private String DF; // 电费
	private String ZNJ; // 滞纳金
	private String ZDF; // 总电费 電費合計
	private String DYDL; // 电用电量
	private String YHM; // 户户名
	private String YDDZ; // 用电地址
	/**
	 * The codes are stored as text, so tests must use equals("1") rather than a numeric
	 * comparison; a value such as " 1" with a leading space matches neither code.
	 */
	private String JFFS; // 1-网银帐号 ; 2-银行帐号
	private String YHZH; // 银行帐号
	private String KHYH; // 帐号开户银行名称
	
	/**
	 * Declared after the others and with accessors placed after toString(), but it is an ordinary
	 * field; it defaults to null, which matches neither documented code, so callers need a case
	 * for an unset status.
	 */
	private String FHZT; // 返回状态 ： 0-未缴  1-已缴  
	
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

	public String getDYDL() {
		return DYDL;
	}

	public void setDYDL(String dYDL) {
		DYDL = dYDL;
	}

	public String getYHM() {
		return YHM;
	}

	public void setYHM(String yHM) {
		YHM = yHM;
	}

	public String getYDDZ() {
		return YDDZ;
	}

	public void setYDDZ(String yDDZ) {
		YDDZ = yDDZ;
	}

	public String getJFFS() {
		return JFFS;
	}

	public void setJFFS(String jFFS) {
		JFFS = jFFS;
	}

	public String getYHZH() {
		return YHZH;
	}

	public void setYHZH(String yHZH) {
		YHZH = yHZH;
	}

	public String getKHYH() {
		return KHYH;
	}

	public void setKHYH(String kHYH) {
		KHYH = kHYH;
	}

	@Override
	public String toString() {
		return "OweEntity [YHBH=" + YHBH + ", DFYF=" + DFYF + ", CBCS=" + CBCS + ", DF=" + DF + ", ZNJ=" + ZNJ
				+ ", ZDF=" + ZDF + ", DYDL=" + DYDL + ", YHM=" + YHM + ", YDDZ=" + YDDZ + ", JFFS=" + JFFS + ", YHZH="
				+ YHZH + ", KHYH=" + KHYH + ", FHZT=" + FHZT + "]";
	}

	public String getFHZT() {
		return FHZT;
	}

	public void setFHZT(String fHZT) {
		FHZT = fHZT;
	}

	
	
	
}
