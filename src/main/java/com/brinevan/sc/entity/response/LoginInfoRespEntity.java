/*
 * Holds a few account attributes for a logged-in user as Strings, and implements Serializable so
 * an instance can be written to and restored from a Java serialization stream.
 */
package com.brinevan.sc.entity.response;

import java.io.Serializable;

public class LoginInfoRespEntity implements Serializable{

	 /**
	  * A public constant whose value is the class's simple name written as a literal, so it stays
	  * the same even if the class is renamed.
	  */
	 public static final String SER_KEY = "LoginInfoRespEntity";
	/**
	 * A fixed UID keeps streams written before a field is added or removed readable; fields absent
	 * from the stream come back null.
	 */
	private static final long serialVersionUID = 6232726628560685067L;
	private String YHMC; // 用户名称
	private String SSQY; // 用户区域
	private String YHLX; // 户类型还是表_标准
	private String XH;
	private String YHBH; // 户编号
	private String YDDZ; // 用电地址
	
	public String getYHMC() {
		return YHMC;
	}
	public void setYHMC(String yHMC) {
		YHMC = yHMC;
	}
	public String getSSQY() {
		return SSQY;
	}
	public void setSSQY(String sSQY) {
		SSQY = sSQY;
	}
	public String getYHLX() {
		return YHLX;
	}
	public void setYHLX(String yHLX) {
		YHLX = yHLX;
	}
	public String getXH() {
		return XH;
	}
	public void setXH(String xH) {
		XH = xH;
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
	
	@Override
	public String toString() {
		return "CommonUserInfoRespEntity [YHMC=" + YHMC + ", SSQY=" + SSQY + ", YHLX=" + YHLX + ", XH=" + XH + ", YHBH="
				+ YHBH + ", YDDZ=" + YDDZ + "]";
	}

}
