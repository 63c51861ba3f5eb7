/*
 * Step-four registration request: nine unvalidated String fields, each set through its own setter
 * and read back unchanged. DLMC, DLMM, LXSJ and SJYZ share names with fields of the registration
 * request entity, but nothing here copies values between the two.
 */
package com.brinevan.sc.entity.request;

/**
 * 注册流程第4步请求
 *
 */
public class RegisterStep4ReqEntity {
	private String DLMC;
	private String DLMM;
	private String LXSJ;
	private String SJYZ;
	private String YDKHBH;
	private String ZJHM;
	private String GDGDSBM;
	private String ZJLX;
	private String YX;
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
	public String getYDKHBH() {
		return YDKHBH;
	}
	public void setYDKHBH(String yDKHBH) {
		YDKHBH = yDKHBH;
	}
	public String getZJHM() {
		return ZJHM;
	}
	public void setZJHM(String zJHM) {
		ZJHM = zJHM;
	}
	public String getGDGDSBM() {
		return GDGDSBM;
	}
	public void setGDGDSBM(String gDGDSBM) {
		GDGDSBM = gDGDSBM;
	}
	public String getZJLX() {
		return ZJLX;
	}
	public void setZJLX(String zJLX) {
		ZJLX = zJLX;
	}
	/**
	 * The class has no toString override, so printing an instance shows Object's class name and
	 * hash code rather than these fields.
	 */
	public String getYX() {
		return YX;
	}
	public void setYX(String yX) {
		YX = yX;
	}
	
}
