/*
 * Describes one service hall: record number, area code, district, name, type, address, longitude,
 * latitude, transport notes and two opening-hour fields. It is Serializable, and Gson annotations
 * map the two hour fields to JSON keys that contain a hyphen.
 */
package com.brinevan.sc.entity.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 营业网点信息
 */
public class Resp0001Entity implements Serializable {
	/**
	 * A fixed serialVersionUID keeps Java serialization compatible; changing it makes previously
	 * serialized instances fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = 138551501964491243L;
	private String JLH; //记录号
	private String QYBM; //区域码
	private String QJJC; //综合营业区
	private String YYTMC; //营业厅名字
	private String YYTLX; //营业厅类型
	private String YYTDZ; //营业厅地址
	/**
	 * Longitude and latitude stay strings; Double.parseDouble throws on empty or malformed text.
	 */
	private String JD; //经度
	private String WD; //纬度
	private String JTXX; //交通信息
	private String GXJQ;
	/**
	 * The key YYSJ-ZC is not a legal Java identifier, so Gson reaches this field only through the
	 * annotation; without it, the field stays unset after parsing.
	 */
	@SerializedName("YYSJ-ZC")
	private String YYSJ_ZC;
	@SerializedName("YYSJ-ZM")
	private String YYSJ_ZM;

	public String getJLH() {
		return JLH;
	}

	public void setJLH(String jLH) {
		JLH = jLH;
	}

	public String getQYBM() {
		return QYBM;
	}

	public void setQYBM(String qYBM) {
		QYBM = qYBM;
	}

	public String getQJJC() {
		return QJJC;
	}

	public void setQJJC(String qJJC) {
		QJJC = qJJC;
	}

	public String getYYTMC() {
		return YYTMC;
	}

	public void setYYTMC(String yYTMC) {
		YYTMC = yYTMC;
	}

	public String getYYTLX() {
		return YYTLX;
	}

	public void setYYTLX(String yYTLX) {
		YYTLX = yYTLX;
	}

	public String getYYTDZ() {
		return YYTDZ;
	}

	public void setYYTDZ(String yYTDZ) {
		YYTDZ = yYTDZ;
	}

	public String getJD() {
		return JD;
	}

	public void setJD(String jD) {
		JD = jD;
	}

	public String getWD() {
		return WD;
	}

	public void setWD(String wD) {
		WD = wD;
	}

	public String getJTXX() {
		return JTXX;
	}

	public void setJTXX(String jTXX) {
		JTXX = jTXX;
	}

	public String getGXJQ() {
		return GXJQ;
	}

	public void setGXJQ(String gXJQ) {
		GXJQ = gXJQ;
	}

	public String getYYSJ_ZC() {
		return YYSJ_ZC;
	}

	public void setYYSJ_ZC(String yYSJ_ZC) {
		YYSJ_ZC = yYSJ_ZC;
	}

	public String getYYSJ_ZM() {
		return YYSJ_ZM;
	}

	public void setYYSJ_ZM(String yYSJ_ZM) {
		YYSJ_ZM = yYSJ_ZM;
	}
}
