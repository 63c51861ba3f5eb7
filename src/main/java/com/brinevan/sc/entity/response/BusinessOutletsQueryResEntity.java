/*
 * Holds eight String fields for one result row, each exposed through a getter and setter, with
 * toString for logs.
 */
package com.brinevan.sc.entity.response;

/**
 * @Description:   营业厅查询
 */
public class BusinessOutletsQueryResEntity {
	// 分页记录
	private String JLH;
	/**
	 * QJJC has no comment and no rule attached; it is stored and printed like the others.
	 */
	private String QJJC;
	// 营业厅名称
	private String YYTMC;
	// 营业厅类型
	private String YYTLX;
	private String YYTDZ;
	/**
	 * JD and WD, like every field here, are text with no numeric check, so a caller needing
	 * numbers must parse them and handle null or blank values.
	 */
	private String JD;
	private String WD;
	private String JTXX;
	
	

	public String getJLH() {
		return JLH;
	}

	public void setJLH(String jLH) {
		JLH = jLH;
	}

	public String getQJJC() {
		return QJJC;
	}

	public void setQJJC(String qJJC) {
		QJJC = qJJC;
	}

	public String getYYTMC() {
		return YYTMC;
	}

	public void setYYTMC(String yYTMC) {
		YYTMC = yYTMC;
	}

	public String getYYTLX() {
		return YYTLX;
	}

	public void setYYTLX(String yYTLX) {
		YYTLX = yYTLX;
	}

	public String getYYTDZ() {
		return YYTDZ;
	}

	public void setYYTDZ(String yYTDZ) {
		YYTDZ = yYTDZ;
	}


	public String getJD() {
		return JD;
	}

	public void setJD(String jD) {
		JD = jD;
	}

	public String getWD() {
		return WD;
	}

	public void setWD(String wD) {
		WD = wD;
	}

	public String getJTXX() {
		return JTXX;
	}

	public void setJTXX(String jTXX) {
		JTXX = jTXX;
	}

	@Override
	public String toString() {
		return "BusinessOutletsQueryResEntity [JLH=" + JLH + ", QJJC=" + QJJC
				+ ", YYTMC=" + YYTMC + ", YYTLX=" + YYTLX + ", YYTDZ=" + YYTDZ
				+ ", JD=" + JD + ", WD=" + WD + ", JTXX=" + JTXX + "]";
	}

	
}
