/*
 * Common request body for 0402 business requests: thirty-eight String fields describing the
 * account, the electricity address, the agent, the contact and the mailing details, plus a raw
 * ITEMLIST. Every field starts null and is written only through its setter, with no validation or
 * cross-field checks. There is no toString override, so logging an instance shows only Object's
 * class name and hash code.
 */
package com.brinevan.sc.entity.request;

import java.util.List;

public class Req0402ComEntity {
	
	/**
	 * 登录账号
	 */
	private String DLZH;
	
	/**
	 * 用户编号
	 */
	private String YHBH;
	
	/**
	 * 用户名称
	 */
	private String YHMC;
	
	/**
	 * 用电地址
	 */
	private String YDDZ;
	
	/**
	 * YDQY through ZZBZ are stored exactly as given, and this class never interprets their values.
	 */
	private String YDQY;
	
	private String CQZLX;
	
	private String CQZJH;
	
	private String ZZBZ;
	
	/**
	 * 单位名称
	 */
	private String DWMC;
	
	/**
	 * 通信地址
	 */
	private String TXDZ;
	
	/**
	 * YDLB, BZRL, BYQTS, JLFS and FSQK are all Strings, so even values a caller treats as numbers
	 * stay text and are never parsed or range-checked here.
	 */
	private String YDLB;
	
	private String BZRL;
	
	private String BYQTS;
	
	private String JLFS;

	private String FSQK;
	
	/**
	 * 经办人
	 */
	private String JBR;
	
	/**
	 * 经办人证件类型
	 */
	private String JBRZJLX;
	
	/**
	 * 经办人证件号
	 */
	private String JBRZJH;
	
	/**
	 * 经办人电话
	 */
	private String JBRDH;
	
	private String HBRYX;
	
	/**
	 * 邮政编码
	 */
	private String YZBM;
	
	/**
	 * 邮寄地址
	 */
	private String YJDZ;

	/**
	 * JFR, JFRZJH and JFRZJLX reuse the ZJH and ZJLX suffixes that the commented JBR and LXR
	 * groups use for ID number and ID type; JFYH and JFZH follow in the same JFR-prefixed group.
	 */
	private String JFR;
	
	private String JFRZJH;
	
	private String JFRZJLX;
	
	private String JFYH;
	
	private String JFZH;
	
	private String LXRJLH;
	
	/**
	 * 联系人
	 */
	private String LXR;
	
	/**
	 * 联系人证件号
	 */
	private String LXRZJH;
	
	/**
	 * 联系人证件类型
	 */
	private String LXRZJLX;

	/**
	 * 固定电话
	 */
	private String GDDH;

	/**
	 * 手机
	 */
	private String SJ;
	
	/**
	 * 邮箱
	 */
	private String YX;
	
	/**
	 * FJBZ, GXLR and SSQY share names with fields in the 0110 and CYBG request entities, but they
	 * are independent fields with no link to those objects.
	 */
	private String FJBZ;
	
	private String GXLR;
	
	private String SSQY;
	
	/**
	 * 业务类型
	 */
	private String YWLX;
	
	/**
	 * Raw List: the element type is unchecked, so objects of any type can be added and callers
	 * must cast on read.
	 */
	private List ITEMLIST;

	/**
	 * The accessors begin with YWLX, out of field order; the order has no effect on behaviour.
	 */
	public String getYWLX() {
		return YWLX;
	}

	public void setYWLX(String yWLX) {
		YWLX = yWLX;
	}

	public String getDLZH() {
		return DLZH;
	}

	public void setDLZH(String dLZH) {
		DLZH = dLZH;
	}

	public String getYHBH() {
		return YHBH;
	}

	public void setYHBH(String yHBH) {
		YHBH = yHBH;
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

	public String getYDQY() {
		return YDQY;
	}

	public void setYDQY(String yDQY) {
		YDQY = yDQY;
	}

	public String getCQZLX() {
		return CQZLX;
	}

	public void setCQZLX(String cQZLX) {
		CQZLX = cQZLX;
	}

	public String getCQZJH() {
		return CQZJH;
	}

	public void setCQZJH(String cQZJH) {
		CQZJH = cQZJH;
	}

	public String getZZBZ() {
		return ZZBZ;
	}

	public void setZZBZ(String zZBZ) {
		ZZBZ = zZBZ;
	}

	public String getDWMC() {
		return DWMC;
	}

	public void setDWMC(String dWMC) {
		DWMC = dWMC;
	}

	public String getTXDZ() {
		return TXDZ;
	}

	public void setTXDZ(String tXDZ) {
		TXDZ = tXDZ;
	}

	public String getYDLB() {
		return YDLB;
	}

	public void setYDLB(String yDLB) {
		YDLB = yDLB;
	}

	public String getBZRL() {
		return BZRL;
	}

	public void setBZRL(String bZRL) {
		BZRL = bZRL;
	}

	public String getBYQTS() {
		return BYQTS;
	}

	public void setBYQTS(String bYQTS) {
		BYQTS = bYQTS;
	}

	public String getJLFS() {
		return JLFS;
	}

	public void setJLFS(String jLFS) {
		JLFS = jLFS;
	}

	public String getFSQK() {
		return FSQK;
	}

	public void setFSQK(String fSQK) {
		FSQK = fSQK;
	}

	public String getJBR() {
		return JBR;
	}

	public void setJBR(String jBR) {
		JBR = jBR;
	}

	public String getJBRZJLX() {
		return JBRZJLX;
	}

	public void setJBRZJLX(String jBRZJLX) {
		JBRZJLX = jBRZJLX;
	}

	public String getJBRZJH() {
		return JBRZJH;
	}

	public void setJBRZJH(String jBRZJH) {
		JBRZJH = jBRZJH;
	}

	public String getJBRDH() {
		return JBRDH;
	}

	public void setJBRDH(String jBRDH) {
		JBRDH = jBRDH;
	}

	public String getHBRYX() {
		return HBRYX;
	}

	public void setHBRYX(String hBRYX) {
		HBRYX = hBRYX;
	}

	public String getYZBM() {
		return YZBM;
	}

	public void setYZBM(String yZBM) {
		YZBM = yZBM;
	}

	public String getYJDZ() {
		return YJDZ;
	}

	public void setYJDZ(String yJDZ) {
		YJDZ = yJDZ;
	}

	public String getJFR() {
		return JFR;
	}

	public void setJFR(String jFR) {
		JFR = jFR;
	}

	public String getJFRZJH() {
		return JFRZJH;
	}

	public void setJFRZJH(String jFRZJH) {
		JFRZJH = jFRZJH;
	}

	public String getJFRZJLX() {
		return JFRZJLX;
	}

	public void setJFRZJLX(String jFRZJLX) {
		JFRZJLX = jFRZJLX;
	}

	public String getJFYH() {
		return JFYH;
	}

	public void setJFYH(String jFYH) {
		JFYH = jFYH;
	}

	public String getJFZH() {
		return JFZH;
	}

	public void setJFZH(String jFZH) {
		JFZH = jFZH;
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

	public String getSJ() {
		return SJ;
	}

	public void setSJ(String sJ) {
		SJ = sJ;
	}

	public String getYX() {
		return YX;
	}

	public void setYX(String yX) {
		YX = yX;
	}

	public String getFJBZ() {
		return FJBZ;
	}

	public void setFJBZ(String fJBZ) {
		FJBZ = fJBZ;
	}

	public String getGXLR() {
		return GXLR;
	}

	public void setGXLR(String gXLR) {
		GXLR = gXLR;
	}

	public String getSSQY() {
		return SSQY;
	}

	public void setSSQY(String sSQY) {
		SSQY = sSQY;
	}

	/**
	 * Returns the stored reference, which is null if setITEMLIST was never called.
	 */
	public List getITEMLIST() {
		return ITEMLIST;
	}

	/**
	 * Stores the caller's list reference itself, so later changes made through either reference
	 * are visible through the other; null is accepted.
	 */
	public void setITEMLIST(List iTEMLIST) {
		ITEMLIST = iTEMLIST;
	}

}
