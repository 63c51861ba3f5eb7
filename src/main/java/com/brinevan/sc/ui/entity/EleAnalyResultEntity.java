/*
 * Carries one analysis reply: reply code, error message and record count, the user's name, number
 * and address, and a map from string keys to lists of EleAnalyEntity rows. Every value is stored
 * as passed, nothing is checked or derived, and fields left unset stay null.
 */
package com.brinevan.sc.ui.entity;

import java.util.List;
import java.util.Map;

public class EleAnalyResultEntity {
	/**
	 * 用户名称
	 */
	private String YHMC;
	/**
	 * 记录数
	 */
	private String RECORDCOUNT;
	/**
	 * 错误信息
	 */
	private String ERRMSG;
	/**
	 * 服务编码
	 */
	private String REPLYCODE;
	/**
	 * 用户编号
	 */
	private String YHBH;
	/**
	 * 用电地址
	 */
	private String YDDZ;
	/**
	 * 单项电费情况的数据集合
	 */
	private Map<String, List<EleAnalyEntity>> ITEMLIST;

	public EleAnalyResultEntity() {
		super();
	}
	
	/**
	 * Arguments follow field order, and the six leading Strings can be swapped without a compile
	 * error, so callers must keep this order exactly.
	 */
	public EleAnalyResultEntity(String yHMC, String rECORDCOUNT, String eRRMSG,
			String rEPLYCODE, String yHBH, String yDDZ,
			Map<String, List<EleAnalyEntity>> iTEMLIST) {
		super();
		YHMC = yHMC;
		RECORDCOUNT = rECORDCOUNT;
		ERRMSG = eRRMSG;
		REPLYCODE = rEPLYCODE;
		YHBH = yHBH;
		YDDZ = yDDZ;
		// The map is stored by reference, not copied, so entries later added through the caller's
		// map or through the result of getITEMLIST appear in this object. Neither keys nor a null
		// map are rejected.
		ITEMLIST = iTEMLIST;
	}
	public String getYHMC() {
		return YHMC;
	}
	public void setYHMC(String yHMC) {
		YHMC = yHMC;
	}
	public String getRECORDCOUNT() {
		return RECORDCOUNT;
	}
	public void setRECORDCOUNT(String rECORDCOUNT) {
		RECORDCOUNT = rECORDCOUNT;
	}
	public String getERRMSG() {
		return ERRMSG;
	}
	public void setERRMSG(String eRRMSG) {
		ERRMSG = eRRMSG;
	}
	public String getREPLYCODE() {
		return REPLYCODE;
	}
	public void setREPLYCODE(String rEPLYCODE) {
		REPLYCODE = rEPLYCODE;
	}
	public String getYHBH() {
		return YHBH;
	}
	public void setYHBH(String yHBH) {
		YHBH = yHBH;
	}
	public String getYDDZ() {
		return YDDZ;
	}
	public void setYDDZ(String yDDZ) {
		YDDZ = yDDZ;
	}
	public Map<String, List<EleAnalyEntity>> getITEMLIST() {
		return ITEMLIST;
	}
	public void setITEMLIST(Map<String, List<EleAnalyEntity>> iTEMLIST) {
		ITEMLIST = iTEMLIST;
	}
	@Override
	public String toString() {
		// The map is printed through its own toString, so the output grows with the number of rows
		// it holds.
		return "EleAnalyResultEntity [YHMC=" + YHMC + ", RECORDCOUNT="
				+ RECORDCOUNT + ", ERRMSG=" + ERRMSG + ", REPLYCODE="
				+ REPLYCODE + ", YHBH=" + YHBH + ", YDDZ=" + YDDZ
				+ ", ITEMLIST=" + ITEMLIST + "]";
	}
	
}
