/*
 * Describes one attachment file by name, business type, file type, machine IP and path, all kept
 * as separate Strings.
 */
package com.brinevan.sc.entity.request;

public class Req0402AttachmentEntity {
	
	/**
	 * 文件名称
	 */
	private String WJMC;
	
	/**
	 * 业务类型
	 */
	private String YWLX;
	
	/**
	 * 文件类型
	 */
	private String WJLX;
	
	/**
	 * 机器IP
	 */
	private String JQIP;
	
	/**
	 * 路径
	 */
	private String LJ;

	public String getWJMC() {
		return WJMC;
	}

	public void setWJMC(String wJMC) {
		WJMC = wJMC;
	}

	public String getYWLX() {
		return YWLX;
	}

	public void setYWLX(String yWLX) {
		YWLX = yWLX;
	}

	public String getWJLX() {
		return WJLX;
	}

	public void setWJLX(String wJLX) {
		WJLX = wJLX;
	}

	public String getJQIP() {
		return JQIP;
	}

	public void setJQIP(String jQIP) {
		JQIP = jQIP;
	}

	public String getLJ() {
		return LJ;
	}

	public void setLJ(String lJ) {
		LJ = lJ;
	}

	/**
	 * Prints all five fields in declaration order; JQIP and LJ stay separate and are never joined
	 * into one location here.
	 */
	@Override
	public String toString() {
		return "Req0402AttachmentEntity [WJMC=" + WJMC + ", YWLX=" + YWLX
				+ ", WJLX=" + WJLX + ", JQIP=" + JQIP + ", LJ=" + LJ + "]";
	}
	
}
