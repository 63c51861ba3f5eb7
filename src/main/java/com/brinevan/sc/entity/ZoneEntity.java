/*
 * Holds one service zone as a code and name pair; toString prints both for logging.
 */
package com.brinevan.sc.entity;

/**
 * 服务区域实体类
 * 
 *
 */
public class ZoneEntity {
	private String ZONECODE;
	private String ZONENAME;
	public String getZONECODE() {
		return ZONECODE;
	}
	public void setZONECODE(String zONECODE) {
		ZONECODE = zONECODE;
	}
	public String getZONENAME() {
		return ZONENAME;
	}
	public void setZONENAME(String zONENAME) {
		ZONENAME = zONENAME;
	}
	@Override
	public String toString() {
		return "ZoneEntity [ZONECODE=" + ZONECODE + ", ZONENAME=" + ZONENAME
				+ "]";
	}
	
}
