/*
 * Carries one electricity account's details as plain text: account and meter attributes, a block
 * of contact and mailing data, and the current month's billing figures, each in a String field
 * with a matching getter and setter. Nothing here parses, validates or converts a value, so
 * numeric-looking fields such as current usage or fee arrive and leave as whatever text was set,
 * and unset fields stay null. toString() joins every field into one line in declaration order.
 */
package com.brinevan.sc.entity.response;

// 用电信息
public class ElectricRespEntity {

	/**
	 * Every field starts as null and the setters store whatever is passed, null or empty included,
	 * so callers must check before using a value.
	 */
	private String YHBH; // 编号
	private String YHZT; // 状态
	private String SSQY; // 区域
	private String YHMC; // 名称
	private String YDDZ; // 地址
	private String DBH; // 电表号
	private String DJLB; // 等级列表
	private String YDLB; // 用电列表
	private String JLFS; // 计量
	private String BZRL; // 容量
	private String DYDJ; // 电压等级
	private String BYQTS; // 变压器台数
	private String DZH; // 电子号
	/**
	 * Held as text like every field here; code that branches on its value must compare with
	 * equals(), because == compares references and equal strings from separate sources are usually
	 * different objects.
	 */
	private String JFFS; // 缴费帐号
	private String YHZH; // 银行帐号
	private String KHYH; // 开户银行
	private String KHMC;
	private String FPLX;
	private String YDXZ; // 用电性质

	private String KHZT; // 客户状态

	/**
	 * The contact fields have no format check, so an ID number with a trailing space or a
	 * lowercase letter is stored exactly as given.
	 */
	private String LXRJLH; // 联系人统一身份证登记号（联系人居民号）
	private String LXR; // 联系人
	private String LXRZJH; // 联系人证件号
	private String LXRZJLX; // 联系人证件类型（联系人证件类型代码）
	private String GDDH;
	private String SJH;
	private String LXYX;
	private String PDDZ;
	private String YZBM;

	/**
	 * DQDL and DQDF are strings, so arithmetic needs parsing first; joining them with +
	 * concatenates text, for example "120" + "30" gives "12030", not 150.
	 */
	private String DFYF; // 当前电费月份
	private String DQDL; // 当前电量
	private String DQDF; // 当前电费
	private String QFBZ; // 欠费
	private String FSQK;

	// get set
	public String getYHBH() {
		return YHBH;
	}

	public void setYHBH(String yHBH) {
		// The parameter's first letter is lowercase so it differs from the field, making the
		// unqualified name on the left the field; renaming the parameter to match would turn this
		// into a self-assignment that leaves the field unchanged.
		YHBH = yHBH;
	}

	public String getYHZT() {
		return YHZT;
	}

	public void setYHZT(String yHZT) {
		YHZT = yHZT;
	}

	public String getSSQY() {
		return SSQY;
	}

	public void setSSQY(String sSQY) {
		SSQY = sSQY;
	}

	public String getYHMC() {
		return YHMC;
	}

	public void setYHMC(String yHMC) {
		YHMC = yHMC;
	}

	public String getYDDZ() {
		return YDDZ;
	}

	public void setYDDZ(String yDDZ) {
		YDDZ = yDDZ;
	}

	public String getDBH() {
		return DBH;
	}

	public void setDBH(String dBH) {
		DBH = dBH;
	}

	public String getDJLB() {
		return DJLB;
	}

	public void setDJLB(String dJLB) {
		DJLB = dJLB;
	}

	public String getYDLB() {
		return YDLB;
	}

	public void setYDLB(String yDLB) {
		YDLB = yDLB;
	}

	public String getJLFS() {
		return JLFS;
	}

	public void setJLFS(String jLFS) {
		JLFS = jLFS;
	}

	public String getBZRL() {
		return BZRL;
	}

	public void setBZRL(String bZRL) {
		BZRL = bZRL;
	}

	public String getDYDJ() {
		return DYDJ;
	}

	public void setDYDJ(String dYDJ) {
		DYDJ = dYDJ;
	}

	public String getBYQTS() {
		return BYQTS;
	}

	public void setBYQTS(String bYQTS) {
		BYQTS = bYQTS;
	}

	public String getDZH() {
		return DZH;
	}

	public void setDZH(String dZH) {
		DZH = dZH;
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

	public String getKHMC() {
		return KHMC;
	}

	public void setKHMC(String kHMC) {
		KHMC = kHMC;
	}

	public String getFPLX() {
		return FPLX;
	}

	public void setFPLX(String fPLX) {
		FPLX = fPLX;
	}

	public String getYDXZ() {
		return YDXZ;
	}

	public void setYDXZ(String yDXZ) {
		YDXZ = yDXZ;
	}

	public String getKHZT() {
		return KHZT;
	}

	public void setKHZT(String kHZT) {
		KHZT = kHZT;
	}

	public String getLXRJLH() {
		return LXRJLH;
	}

	public void setLXRJLH(String lXRJLH) {
		LXRJLH = lXRJLH;
	}

	public String getLXR() {
		return LXR;
	}

	public void setLXR(String lXR) {
		LXR = lXR;
	}

	public String getLXRZJH() {
		return LXRZJH;
	}

	public void setLXRZJH(String lXRZJH) {
		LXRZJH = lXRZJH;
	}

	public String getLXRZJLX() {
		return LXRZJLX;
	}

	public void setLXRZJLX(String lXRZJLX) {
		LXRZJLX = lXRZJLX;
	}

	public String getGDDH() {
		return GDDH;
	}

	public void setGDDH(String gDDH) {
		GDDH = gDDH;
	}

	public String getSJH() {
		return SJH;
	}

	public void setSJH(String sJH) {
		SJH = sJH;
	}

	public String getLXYX() {
		return LXYX;
	}

	public void setLXYX(String lXYX) {
		LXYX = lXYX;
	}

	public String getPDDZ() {
		return PDDZ;
	}

	public void setPDDZ(String pDDZ) {
		PDDZ = pDDZ;
	}

	public String getYZBM() {
		return YZBM;
	}

	public void setYZBM(String yZBM) {
		YZBM = yZBM;
	}

	public String getDFYF() {
		return DFYF;
	}

	public void setDFYF(String dFYF) {
		DFYF = dFYF;
	}

	public String getDQDL() {
		return DQDL;
	}

	public void setDQDL(String dQDL) {
		DQDL = dQDL;
	}

	public String getDQDF() {
		return DQDF;
	}

	public void setDQDF(String dQDF) {
		DQDF = dQDF;
	}

	public String getQFBZ() {
		return QFBZ;
	}

	public void setQFBZ(String qFBZ) {
		QFBZ = qFBZ;
	}

	public String getFSQK() {
		return FSQK;
	}

	public void setFSQK(String fSQK) {
		FSQK = fSQK;
	}

	@Override
	public String toString() {
		// Concatenation writes null fields as the text null, and the output includes the bank
		// account, bank and contact ID fields verbatim, so anything that logs this object records
		// those values.
		return "ElectricRespEntity [YHBH=" + YHBH + ", YHZT=" + YHZT + ", SSQY=" + SSQY + ", YHMC=" + YHMC + ", YDDZ="
				+ YDDZ + ", DBH=" + DBH + ", DJLB=" + DJLB + ", YDLB=" + YDLB + ", JLFS=" + JLFS + ", BZRL=" + BZRL
				+ ", DYDJ=" + DYDJ + ", BYQTS=" + BYQTS + ", DZH=" + DZH + ", JFFS=" + JFFS + ", YHZH=" + YHZH
				+ ", KHYH=" + KHYH + ", KHMC=" + KHMC + ", FPLX=" + FPLX + ", YDXZ=" + YDXZ + ", KHZT=" + KHZT
				+ ", LXRJLH=" + LXRJLH + ", LXR=" + LXR + ", LXRZJH=" + LXRZJH + ", LXRZJLX=" + LXRZJLX + ", GDDH="
				+ GDDH + ", SJH=" + SJH + ", LXYX=" + LXYX + ", PDDZ=" + PDDZ + ", YZBM=" + YZBM + ", DFYF=" + DFYF
				+ ", DQDL=" + DQDL + ", DQDF=" + DQDF + ", QFBZ=" + QFBZ + ", FSQK=" + FSQK + "]";
	}

}
