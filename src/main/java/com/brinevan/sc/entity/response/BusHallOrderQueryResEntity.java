/*
 * Holds seven String fields for one result row, with getter and setter pairs and a toString
 * listing them all.
 */
package com.brinevan.sc.entity.response;

/**
 * @Description:   预约查询实体
 */
public class BusHallOrderQueryResEntity {
	// 预约时段id
	private String YYSDID;
	// 营业厅名称
	private String YYTMC;
	// 日期
	private String RQ;
	// 时段
	private String SD;
	// 指定预约数
	private String ZDYYS;
	// 当前预约数
	private String DQYYS;
	// 免预约标志
	private String MYBZ;

	public String getYYSDID() {
		return YYSDID;
	}

	public void setYYSDID(String yYSDID) {
		YYSDID = yYSDID;
	}

	public String getYYTMC() {
		return YYTMC;
	}

	public void setYYTMC(String yYTMC) {
		YYTMC = yYTMC;
	}

	public String getRQ() {
		return RQ;
	}

	public void setRQ(String rQ) {
		RQ = rQ;
	}

	public String getSD() {
		return SD;
	}

	public void setSD(String sD) {
		SD = sD;
	}

	/**
	 * ZDYYS and DQYYS arrive as text, so comparing them needs parsing first; compared as strings,
	 * "9" sorts after "10".
	 */
	public String getZDYYS() {
		return ZDYYS;
	}

	public void setZDYYS(String zDYYS) {
		ZDYYS = zDYYS;
	}

	public String getDQYYS() {
		return DQYYS;
	}

	public void setDQYYS(String dQYYS) {
		DQYYS = dQYYS;
	}

	public String getMYBZ() {
		return MYBZ;
	}

	public void setMYBZ(String mYBZ) {
		MYBZ = mYBZ;
	}

	@Override
	public String toString() {
		return "BusHallOrderQueryResEntity [YYSDID=" + YYSDID + ", YYTMC="
				+ YYTMC + ", RQ=" + RQ + ", SD=" + SD + ", ZDYYS=" + ZDYYS
				+ ", DQYYS=" + DQYYS + ", MYBZ=" + MYBZ + "]";
	}

}
