/*
 * Electricity fee query carrying the account, the user number and a query mode.
 */
package com.brinevan.sc.entity.request;

/**
 * 原电费查询请求实体
 * 
 *
 */
public class ElectricReqEntity {
	
	/** 用户号 */
	private String DLZH;
	
	/** 用户编号 */
	private String YHBH;
	
	/** 查询方式 00-最新，01-上次抄表日，02-上笔交费日 */
	private String CXFS="2";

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

	/**
	 * CXFS stays "2" unless setCXFS changes it.
	 */
	public String getCXFS() {
		return CXFS;
	}

	public void setCXFS(String cXFS) {
		CXFS = cXFS;
	}
	
	
}
