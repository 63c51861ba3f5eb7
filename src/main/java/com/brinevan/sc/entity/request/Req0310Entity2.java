/*
 * Shared entity for changing a push method: which contact method it is, whether to add or delete
 * it, whether to open or close it, and its content.
 */
package com.brinevan.sc.entity.request;

/**
 * 修改推送方式公用实体
 */
public class Req0310Entity2 {

	private String LXFSID; // 联系方式ID
	/**
	 * DYLX and KTBZ keep their codes as text; a value other than "1" or "2" is stored without
	 * complaint.
	 */
	private String DYLX; // 1-代表添加， 2-代表删除
	private String KTBZ; // 开通标志， 1-开通，2-关闭。
	private String LXNR; // 联系内容

	public String getLXFSID() {
		return LXFSID;
	}

	public void setLXFSID(String lXFSID) {
		LXFSID = lXFSID;
	}

	public String getDYLX() {
		return DYLX;
	}

	public void setDYLX(String dYLX) {
		DYLX = dYLX;
	}

	public String getKTBZ() {
		return KTBZ;
	}

	public void setKTBZ(String kTBZ) {
		KTBZ = kTBZ;
	}

	public String getLXNR() {
		return LXNR;
	}

	public void setLXNR(String lXNR) {
		LXNR = lXNR;
	}

	@Override
	public String toString() {
		return "Req0310Entity2 [LXFSID=" + LXFSID + ", DYLX=" + DYLX
				+ ", KTBZ=" + KTBZ + ", LXNR=" + LXNR + "]";
	}

}
