/*
 * Fault-repair request carrying login account, user number, message text and an address split into
 * street, CDZ and house number, all as Strings.
 */
package com.brinevan.sc.entity.request;

/**
 * 故障报修请求
 *
 */
public class Req0402GZBXEntity {
	
	/**
	 * 登录账号
	 */
	private String DLZH;
	
	/**
	 * 用户编号
	 */
	private String YHBH;
	
	/**
	 * 留言描述
	 */
	private String LYMS;
	
	/**
	 * 街道地址
	 */
	private String JDDZ;

	/**
	 * CDZ is printed by toString between JDDZ and MPH, matching declaration order.
	 */
	private String CDZ;
	
	/**
	 * 门牌号
	 */
	private String MPH;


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

	public String getLYMS() {
		return LYMS;
	}

	public void setLYMS(String lYMS) {
		LYMS = lYMS;
	}

	public String getJDDZ() {
		return JDDZ;
	}

	public void setJDDZ(String jDDZ) {
		JDDZ = jDDZ;
	}

	public String getCDZ() {
		return CDZ;
	}

	public void setCDZ(String cDZ) {
		CDZ = cDZ;
	}

	public String getMPH() {
		return MPH;
	}

	public void setMPH(String mPH) {
		MPH = mPH;
	}

	/**
	 * Unset address parts appear as null in the output, e.g. CDZ=null when only JDDZ and MPH were
	 * set.
	 */
	@Override
	public String toString() {
		return "Req0402GZBXEntity [DLZH=" + DLZH + ", YHBH=" + YHBH + ", LYMS="
				+ LYMS + ", JDDZ=" + JDDZ + ", CDZ=" + CDZ + ", MPH=" + MPH
				+ "]";
	}

}
