/*
 * Holds seven String fields for a request, each behind a plain getter and setter, with toString
 * printing them all for logs. Setters store the argument as given, so nulls and empty strings pass
 * through and print as null or nothing.
 */
package com.brinevan.sc.entity.request;

/**
 * @Description: 担保人信息实体
 */
public class Req0402MFDSEntity {
	// 担保类型
	private String DBLX;
	// 担保人证号
	private String DBZH;
	// 担保人名称
	private String DBHMC;
	// 担保人有效期
	private String DBZYXQ;
	// 担保人单位
	private String DBZFZDW;
	/**
	 * DBZJH and DBHDZ have no comment; like the rest they are free-form text with no length or
	 * format rule in this class.
	 */
	private String DBZJH;
	private String DBHDZ;

	public String getDBLX() {
		return DBLX;
	}

	public void setDBLX(String dBLX) {
		DBLX = dBLX;
	}

	public String getDBZH() {
		return DBZH;
	}

	public void setDBZH(String dBZH) {
		DBZH = dBZH;
	}

	public String getDBHMC() {
		return DBHMC;
	}

	public void setDBHMC(String dBHMC) {
		DBHMC = dBHMC;
	}

	public String getDBZYXQ() {
		return DBZYXQ;
	}

	public void setDBZYXQ(String dBZYXQ) {
		DBZYXQ = dBZYXQ;
	}

	public String getDBZFZDW() {
		return DBZFZDW;
	}

	public void setDBZFZDW(String dBZFZDW) {
		DBZFZDW = dBZFZDW;
	}

	public String getDBZJH() {
		return DBZJH;
	}

	public void setDBZJH(String dBZJH) {
		DBZJH = dBZJH;
	}

	public String getDBHDZ() {
		return DBHDZ;
	}

	public void setDBHDZ(String dBHDZ) {
		DBHDZ = dBHDZ;
	}

	@Override
	public String toString() {
		return "Req0402MFDSEntity [DBLX=" + DBLX + ", DBZH=" + DBZH
				+ ", DBHMC=" + DBHMC + ", DBZYXQ=" + DBZYXQ + ", DBZFZDW="
				+ DBZFZDW + ", DBZJH=" + DBZJH + ", DBHDZ=" + DBHDZ + "]";
	}

}
