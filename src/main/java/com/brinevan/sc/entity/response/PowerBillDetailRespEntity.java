/*
 * Holds the line items of one bill's detail as Strings: current and previous meter readings,
 * several usage adjustments, priced usage and fee, penalty and total, merged-meter figures, three
 * tiered price/usage/fee triplets with a fee total, a payment deadline and two further usage
 * totals. The class has only fields with a getter and setter each and the default constructor,
 * with no toString(), so logging an instance prints Object's class name and hash code rather than
 * the values.
 */
package com.brinevan.sc.entity.response;

public class PowerBillDetailRespEntity {
	
	private String BQDFHJ; // 本期电费合计
	/**
	 * The flag is text, so checks must be "1".equals(FSBZ); a null flag matches neither documented
	 * value.
	 */
	private String FSBZ; 	// 峰谷标志  0-非峰谷表 ；1-峰谷表
	private String JFSD;	// 缴费时间
	private String BQDS_Z;	// 本期用电_本期底码_总  //本期电数
	
	/**
	 * Period usage is not computed here; code that derives it from the two readings must parse
	 * them, e.g. 1520 and 1400 give 120, while string concatenation would give "15201400".
	 */
	private String SQDS_Z;  // 上期用电_上底码_总    // 上期电数
	
	/**
	 * The adjustment fields from here to ZJFDL_Z are independent values set by the caller; nothing
	 * in this class ties them to JJDL_Z or checks that they add up.
	 */
	private String CJZSDL_Z; // 除记字声电量_总
	private String HBDL_Z; // 合表
	private String JJDL_Z; // 计价电量_总
	private String BSDL_Z;	// 倍数电量_总
	private String ZBDL_Z; // 转表电量_总
	
	private String DTDL;	// 代摊电量
	
	private String SBDL; // 上报费用
	private String TDDL; // 摊代费用
	private String ZJFDL_Z; // 增减分电量_总
	private String JJDF; // 计价电费
	private String DFWYJ; // 电费违约金
	private String ZDF; // 总电费
	
	private String HBDJ;		// 合表电价   合表计算   
	private String HBTDDL;	// 合表摊代电量   合表计算   
	private String HBDF;		// 合表电费 里面存放本期用电量
	/**
	 * Each tier uses the same suffix across price, usage and fee, so DJ_2, DL_2 and DF_2 belong
	 * together; mixing suffixes pairs a price with another tier's usage.
	 */
	private String DJ_1;		// 电价_尖
	private String DL_1;		// 电量_尖
	private String DF_1;		// 电费_尖
	private String DJ_2;		// 电价_峰
	private String DL_2;		// 电量_峰
	private String DF_2;		// 电费_峰
	private String DJ_3;		// 电价_谷
	private String DL_3;		// 电量_谷
	private String DF_3;		// 电费_谷
	/**
	 * Checking this total against DF_1 to DF_3 needs parsing, and parsing to double is inexact:
	 * 0.1 + 0.2 gives 0.30000000000000004, so an equality test on the sum can fail.
	 */
	private String DF_HJ;		// 电费_合计
	
	private String JNQX;		// 缴费期限
	
	private String JMDL_HJ;		// 免费合计
	private String FTDL;		// 分摊电量
	
	public String getBQDFHJ() {
		return BQDFHJ;
	}
	public void setBQDFHJ(String bQDFHJ) {
		BQDFHJ = bQDFHJ;
	}
	public String getFSBZ() {
		return FSBZ;
	}
	public void setFSBZ(String fSBZ) {
		FSBZ = fSBZ;
	}
	public String getJFSD() {
		return JFSD;
	}
	public void setJFSD(String jFSD) {
		JFSD = jFSD;
	}
	public String getBQDS_Z() {
		return BQDS_Z;
	}
	public void setBQDS_Z(String bQDS_Z) {
		BQDS_Z = bQDS_Z;
	}
	public String getSQDS_Z() {
		return SQDS_Z;
	}
	public void setSQDS_Z(String sQDS_Z) {
		SQDS_Z = sQDS_Z;
	}
	public String getCJZSDL_Z() {
		return CJZSDL_Z;
	}
	public void setCJZSDL_Z(String cJZSDL_Z) {
		CJZSDL_Z = cJZSDL_Z;
	}
	public String getHBDL_Z() {
		return HBDL_Z;
	}
	public void setHBDL_Z(String hBDL_Z) {
		HBDL_Z = hBDL_Z;
	}
	public String getJJDL_Z() {
		return JJDL_Z;
	}
	public void setJJDL_Z(String jJDL_Z) {
		JJDL_Z = jJDL_Z;
	}
	public String getBSDL_Z() {
		return BSDL_Z;
	}
	public void setBSDL_Z(String bSDL_Z) {
		BSDL_Z = bSDL_Z;
	}
	public String getZBDL_Z() {
		return ZBDL_Z;
	}
	public void setZBDL_Z(String zBDL_Z) {
		ZBDL_Z = zBDL_Z;
	}
	public String getDTDL() {
		return DTDL;
	}
	public void setDTDL(String dTDL) {
		DTDL = dTDL;
	}

	
	
	public String getSBDL() {
		return SBDL;
	}
	public void setSBDL(String sBDL) {
		SBDL = sBDL;
	}
	public String getTDDL() {
		return TDDL;
	}
	public void setTDDL(String tDDL) {
		TDDL = tDDL;
	}
	public String getZJFDL_Z() {
		return ZJFDL_Z;
	}
	public void setZJFDL_Z(String zJFDL_Z) {
		ZJFDL_Z = zJFDL_Z;
	}
	public String getJJDF() {
		return JJDF;
	}
	public void setJJDF(String jJDF) {
		JJDF = jJDF;
	}
	public String getDFWYJ() {
		return DFWYJ;
	}
	public void setDFWYJ(String dFWYJ) {
		DFWYJ = dFWYJ;
	}
	public String getZDF() {
		return ZDF;
	}
	public void setZDF(String zDF) {
		ZDF = zDF;
	}
	
	
	
	public String getHBDJ() {
		return HBDJ;
	}
	public void setHBDJ(String hBDJ) {
		HBDJ = hBDJ;
	}
	public String getHBTDDL() {
		return HBTDDL;
	}
	public void setHBTDDL(String hBTDDL) {
		HBTDDL = hBTDDL;
	}
	public String getHBDF() {
		return HBDF;
	}
	public void setHBDF(String hBDF) {
		HBDF = hBDF;
	}
	public String getDJ_1() {
		return DJ_1;
	}
	public void setDJ_1(String dJ_1) {
		DJ_1 = dJ_1;
	}
	public String getDL_1() {
		return DL_1;
	}
	public void setDL_1(String dL_1) {
		DL_1 = dL_1;
	}
	public String getDF_1() {
		return DF_1;
	}
	public void setDF_1(String dF_1) {
		DF_1 = dF_1;
	}
	public String getDJ_2() {
		return DJ_2;
	}
	public void setDJ_2(String dJ_2) {
		DJ_2 = dJ_2;
	}
	public String getDL_2() {
		return DL_2;
	}
	public void setDL_2(String dL_2) {
		DL_2 = dL_2;
	}
	public String getDF_2() {
		return DF_2;
	}
	public void setDF_2(String dF_2) {
		DF_2 = dF_2;
	}
	public String getDJ_3() {
		return DJ_3;
	}
	public void setDJ_3(String dJ_3) {
		DJ_3 = dJ_3;
	}
	public String getDL_3() {
		return DL_3;
	}
	public void setDL_3(String dL_3) {
		DL_3 = dL_3;
	}
	public String getDF_3() {
		return DF_3;
	}
	public void setDF_3(String dF_3) {
		DF_3 = dF_3;
	}
	public String getDF_HJ() {
		return DF_HJ;
	}
	public void setDF_HJ(String dF_HJ) {
		DF_HJ = dF_HJ;
	}
	public String getJMDL_HJ() {
		return JMDL_HJ;
	}
	public void setJMDL_HJ(String jMDL_HJ) {
		JMDL_HJ = jMDL_HJ;
	}
	public String getFTDL() {
		return FTDL;
	}
	public void setFTDL(String fTDL) {
		FTDL = fTDL;
	}
	
	public String getJNQX() {
		return JNQX;
	}
	public void setJNQX(String jNQX) {
		JNQX = jNQX;
	}
	
	
}
