/*
 * Groups seven String fields for a request behind getter and setter pairs, with toString for logs.
 * Setters keep the argument unchanged, so nulls, duplicates or blank text are stored as given.
 */
package com.brinevan.sc.entity.request;

/**
 * @Description:   咨询留言信息实体
 */
public class Req0402ZXLYEntity {
	// 登录账号
	private String DLZH;
	// 客户号码
	private String YHQH;
	// 联系人
	private String LXR;
	// 联系电话
	private String LXDH;
	// 邮箱
	private String LXYX;
	// 留言内容
	private String LYMS;
	// 用户地址
	private String YHDZ;

	public String getDLZH() {
		return DLZH;
	}

	public void setDLZH(String dLZH) {
		DLZH = dLZH;
	}

	public String getYHQH() {
		return YHQH;
	}

	public void setYHQH(String yHQH) {
		YHQH = yHQH;
	}

	public String getLXR() {
		return LXR;
	}

	public void setLXR(String lXR) {
		LXR = lXR;
	}

	public String getLXDH() {
		return LXDH;
	}

	public void setLXDH(String lXDH) {
		LXDH = lXDH;
	}

	public String getLXYX() {
		return LXYX;
	}

	public void setLXYX(String lXYX) {
		LXYX = lXYX;
	}

	public String getLYMS() {
		return LYMS;
	}

	public void setLYMS(String lYMS) {
		LYMS = lYMS;
	}

	public String getYHDZ() {
		return YHDZ;
	}

	public void setYHDZ(String yHDZ) {
		YHDZ = yHDZ;
	}

	@Override
	public String toString() {
		// toString includes every field, the free text in LYMS among them, so anything logged
		// through it carries those values in full.
		return "Req0402ZXLYEntity [DLZH=" + DLZH + ", YHQH=" + YHQH + ", LXR="
				+ LXR + ", LXDH=" + LXDH + ", LXYX=" + LXYX + ", LYMS=" + LYMS
				+ ", YHDZ=" + YHDZ + "]";
	}

}
