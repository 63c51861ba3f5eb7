/*
 * Holds one bill-calculation reply as thirty strings. These are a reply code and error message;
 * merged price, quantity and fee; three tiers of range, price, quantity and fee; peak, flat and
 * valley groups of price, quantity and fee; three extra prices; and a total fee. No arithmetic is
 * done here, so nothing checks that the parts add up to DF_HJ or HBDF. Every value is kept exactly
 * as given, and unset fields stay null. Callers fill it either through the thirty-argument
 * constructor or field by field through the setters.
 */
package com.brinevan.sc.ui.entity;

public class PayResultEntity {
	/**
	 * 服务编码
	 */
	private String ReplyCode;
	/**
	 * 错误信息
	 */
	private String Errmsg;
	/**
	 * 合并单价
	 */
	private String HBDJ;
	/**
	 * 合并电量
	 */
	private String HBDL;
	/**
	 * 合并电费
	 */
	private String HBDF;
	/**
	 * 电量范围1
	 */
	private String DLFW_1;
	/**
	 * 电价1
	 */
	private String DJ_1;
	/**
	 * 电量1
	 */
	private String DL_1;
	/**
	 * 电费1
	 */
	private String DF_1;
	/**
	 * 电量范围2
	 */
	private String DLFW_2;
	/**
	 * 电价2
	 */
	private String DJ_2;
	/**
	 * 电量2
	 */
	private String DL_2;
	/**
	 * 电费2
	 */
	private String DF_2;
	/**
	 * 电量范围3
	 */
	private String DLFW_3;
	/**
	 * 电价3
	 */
	private String DJ_3;
	/**
	 * 电量3
	 */
	private String DL_3;
	/**
	 * 电费3
	 */
	private String DF_3;
	/**
	 * 峰电价
	 */
	private String DJ_F;
	/**
	 * 峰电量
	 */
	private String DL_F;
	/**
	 * 峰电费
	 */
	private String DF_F;
	/**
	 * 平电价
	 */
	private String DJ_P;
	/**
	 * 平电量
	 */
	private String DL_P;
	/**
	 * 平电费
	 */
	private String DF_P;
	/**
	 * 谷电价
	 */
	private String DJ_G;
	/**
	 * 谷电量
	 */
	private String DL_G;
	/**
	 * 谷电费
	 */
	private String DF_G;
	/**
	 * 大工业电价1
	 */
	private String DJ_FS1;
	/**
	 * 大工业电价2
	 */
	private String DJ_FS2;
	/**
	 * 大工业电价3
	 */
	private String DJ_FS3;
	/**
	 * 电费合计
	 */
	private String DF_HJ;
	
	public PayResultEntity() {
		super();
	}

	/**
	 * All thirty parameters are String and bound by position, so two swapped arguments still
	 * compile and silently land in the wrong fields. The order is: reply code, error message, the
	 * three merged values, tiers 1 to 3 each as range, price, quantity and fee, then peak, flat
	 * and valley each as price, quantity and fee, then the three FS prices and the total. Adding a
	 * field means inserting a parameter at the matching position, and every caller of this
	 * constructor must change with it.
	 */
	public PayResultEntity(String replyCode, String errmsg, String hBDJ,
			String hBDL, String hBDF, String dLFW_1, String dJ_1, String dL_1,
			String dF_1, String dLFW_2, String dJ_2, String dL_2, String dF_2,
			String dLFW_3, String dJ_3, String dL_3, String dF_3, String dJ_F,
			String dL_F, String dF_F, String dJ_P, String dL_P, String dF_P,
			String dJ_G, String dL_G, String dF_G, String dJ_FS1,
			String dJ_FS2, String dJ_FS3, String dF_HJ) {
		super();
		ReplyCode = replyCode;
		Errmsg = errmsg;
		HBDJ = hBDJ;
		HBDL = hBDL;
		HBDF = hBDF;
		DLFW_1 = dLFW_1;
		DJ_1 = dJ_1;
		DL_1 = dL_1;
		DF_1 = dF_1;
		DLFW_2 = dLFW_2;
		DJ_2 = dJ_2;
		DL_2 = dL_2;
		DF_2 = dF_2;
		DLFW_3 = dLFW_3;
		DJ_3 = dJ_3;
		DL_3 = dL_3;
		DF_3 = dF_3;
		DJ_F = dJ_F;
		DL_F = dL_F;
		DF_F = dF_F;
		DJ_P = dJ_P;
		DL_P = dL_P;
		DF_P = dF_P;
		DJ_G = dJ_G;
		DL_G = dL_G;
		DF_G = dF_G;
		DJ_FS1 = dJ_FS1;
		DJ_FS2 = dJ_FS2;
		DJ_FS3 = dJ_FS3;
		DF_HJ = dF_HJ;
	}

	public String getReplyCode() {
		return ReplyCode;
	}

	public void setReplyCode(String replyCode) {
		ReplyCode = replyCode;
	}

	public String getErrmsg() {
		return Errmsg;
	}

	public void setErrmsg(String errmsg) {
		Errmsg = errmsg;
	}

	/**
	 * The merged values are independent fields; setting HBDL or HBDJ does not recompute HBDF.
	 */
	public String getHBDJ() {
		return HBDJ;
	}

	public void setHBDJ(String hBDJ) {
		HBDJ = hBDJ;
	}

	public String getHBDL() {
		return HBDL;
	}

	public void setHBDL(String hBDL) {
		HBDL = hBDL;
	}

	public String getHBDF() {
		return HBDF;
	}

	public void setHBDF(String hBDF) {
		HBDF = hBDF;
	}

	/**
	 * Suffixes _1, _2 and _3 form parallel sets of four accessors each, and a tier that is never
	 * set reads back as null.
	 */
	public String getDLFW_1() {
		return DLFW_1;
	}

	public void setDLFW_1(String dLFW_1) {
		DLFW_1 = dLFW_1;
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

	public String getDLFW_2() {
		return DLFW_2;
	}

	public void setDLFW_2(String dLFW_2) {
		DLFW_2 = dLFW_2;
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

	public String getDLFW_3() {
		return DLFW_3;
	}

	public void setDLFW_3(String dLFW_3) {
		DLFW_3 = dLFW_3;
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

	/**
	 * Suffixes _F, _P and _G group price, quantity and fee for the peak, flat and valley periods;
	 * unlike the tiers, these groups have no range field.
	 */
	public String getDJ_F() {
		return DJ_F;
	}

	public void setDJ_F(String dJ_F) {
		DJ_F = dJ_F;
	}

	public String getDL_F() {
		return DL_F;
	}

	public void setDL_F(String dL_F) {
		DL_F = dL_F;
	}

	public String getDF_F() {
		return DF_F;
	}

	public void setDF_F(String dF_F) {
		DF_F = dF_F;
	}

	public String getDJ_P() {
		return DJ_P;
	}

	public void setDJ_P(String dJ_P) {
		DJ_P = dJ_P;
	}

	public String getDL_P() {
		return DL_P;
	}

	public void setDL_P(String dL_P) {
		DL_P = dL_P;
	}

	public String getDF_P() {
		return DF_P;
	}

	public void setDF_P(String dF_P) {
		DF_P = dF_P;
	}

	public String getDJ_G() {
		return DJ_G;
	}

	public void setDJ_G(String dJ_G) {
		DJ_G = dJ_G;
	}

	public String getDL_G() {
		return DL_G;
	}

	public void setDL_G(String dL_G) {
		DL_G = dL_G;
	}

	public String getDF_G() {
		return DF_G;
	}

	public void setDF_G(String dF_G) {
		DF_G = dF_G;
	}

	/**
	 * The three FS prices have no matching quantity or fee fields in this class.
	 */
	public String getDJ_FS1() {
		return DJ_FS1;
	}

	public void setDJ_FS1(String dJ_FS1) {
		DJ_FS1 = dJ_FS1;
	}

	public String getDJ_FS2() {
		return DJ_FS2;
	}

	public void setDJ_FS2(String dJ_FS2) {
		DJ_FS2 = dJ_FS2;
	}

	public String getDJ_FS3() {
		return DJ_FS3;
	}

	public void setDJ_FS3(String dJ_FS3) {
		DJ_FS3 = dJ_FS3;
	}

	/**
	 * DF_HJ is stored as given and is not derived from the tier or period fees.
	 */
	public String getDF_HJ() {
		return DF_HJ;
	}

	public void setDF_HJ(String dF_HJ) {
		DF_HJ = dF_HJ;
	}

	@Override
	public String toString() {
		// Lists every field in declaration order; nulls show as the word null, so a partly filled
		// reply still prints in full.
		return "PayResultEntity [ReplyCode=" + ReplyCode + ", Errmsg=" + Errmsg
				+ ", HBDJ=" + HBDJ + ", HBDL=" + HBDL + ", HBDF=" + HBDF
				+ ", DLFW_1=" + DLFW_1 + ", DJ_1=" + DJ_1 + ", DL_1=" + DL_1
				+ ", DF_1=" + DF_1 + ", DLFW_2=" + DLFW_2 + ", DJ_2=" + DJ_2
				+ ", DL_2=" + DL_2 + ", DF_2=" + DF_2 + ", DLFW_3=" + DLFW_3
				+ ", DJ_3=" + DJ_3 + ", DL_3=" + DL_3 + ", DF_3=" + DF_3
				+ ", DJ_F=" + DJ_F + ", DL_F=" + DL_F + ", DF_F=" + DF_F
				+ ", DJ_P=" + DJ_P + ", DL_P=" + DL_P + ", DF_P=" + DF_P
				+ ", DJ_G=" + DJ_G + ", DL_G=" + DL_G + ", DF_G=" + DF_G
				+ ", DJ_FS1=" + DJ_FS1 + ", DJ_FS2=" + DJ_FS2 + ", DJ_FS3="
				+ DJ_FS3 + ", DF_HJ=" + DF_HJ + "]";
	}

	
}
