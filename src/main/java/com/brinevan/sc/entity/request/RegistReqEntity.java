/*
 * Carries registration input as six Strings: DLMC and DLMM, plus a contact phone and a contact
 * email, each paired with its verification code in SJYZ and YXYZ. Nothing checks that the pairs
 * match, and any field may stay null.
 */
package com.brinevan.sc.entity.request;

/**
 * 用户注册流程中的请求实体
 */
public class RegistReqEntity {

	private String DLMC;
	private String DLMM;
	private String LXSJ; // 联系手机号
	private String SJYZ; // 手机验证码
	private String LXYX; // 联系邮箱
	private String YXYZ; // 邮箱验证码
	
	public String getDLMC() {
		return DLMC;
	}
	public void setDLMC(String dLMC) {
		DLMC = dLMC;
	}
	public String getDLMM() {
		return DLMM;
	}
	public void setDLMM(String dLMM) {
		DLMM = dLMM;
	}
	public String getLXSJ() {
		return LXSJ;
	}
	public void setLXSJ(String lXSJ) {
		LXSJ = lXSJ;
	}
	public String getSJYZ() {
		return SJYZ;
	}
	public void setSJYZ(String sJYZ) {
		SJYZ = sJYZ;
	}
	public String getLXYX() {
		return LXYX;
	}
	public void setLXYX(String lXYX) {
		LXYX = lXYX;
	}
	public String getYXYZ() {
		return YXYZ;
	}
	public void setYXYZ(String yXYZ) {
		YXYZ = yXYZ;
	}
	/**
	 * Prints all six fields in declaration order; unset fields appear as the text null.
	 */
	@Override
	public String toString() {
		return "ResgistReqEntity [DLMC=" + DLMC + ", DLMM=" + DLMM + ", LXSJ="
				+ LXSJ + ", SJYZ=" + SJYZ + ", LXYX=" + LXYX + ", YXYZ="
				+ YXYZ + "]";
	}
	
}
