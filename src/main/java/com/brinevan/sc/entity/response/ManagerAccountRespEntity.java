/*
 * Carries five account attributes as plain Strings with a getter and setter each and a toString()
 * that prints all five in declaration order; no value is checked or converted.
 */
package com.brinevan.sc.entity.response;

public class ManagerAccountRespEntity {
	private String YHMC ;// 用户名称
	private String BTGYH ; // 表通信协议
	private String ZTBZ ;// 状态  
	private String YHBH ;// 编号
	private String YDDZ ;//用电地址
	
	public String getYHMC() {
		return YHMC;
	}
	public void setYHMC(String yHMC) {
		YHMC = yHMC;
	}
	public String getBTGYH() {
		return BTGYH;
	}
	public void setBTGYH(String bTGYH) {
		BTGYH = bTGYH;
	}
	public String getZTBZ() {
		return ZTBZ;
	}
	public void setZTBZ(String zTBZ) {
		ZTBZ = zTBZ;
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
		// Unset fields appear as the text null here, since string concatenation converts a null
		// reference that way.
		return "ManagerAccountRespEntity [YHMC=" + YHMC + ", BTGYH=" + BTGYH + ", ZTBZ=" + ZTBZ + ", YHBH=" + YHBH
				+ ", YDDZ=" + YDDZ + "]";
	}
	
	
}
