/*
 * Holds one contact person and the linked account's number, name and address. Contact methods are
 * kept both as an untyped ITEMLIST and as a typed list of Resp0202Entity1. The class implements
 * Cloneable so callers can copy an entry through clone.
 */
package com.brinevan.sc.entity.response;

import java.util.List;

/**
 * 
 * 获取联系人信息
 */
public class Resp0202Entity implements Cloneable{
	private String LXRID;
	private String LXRXM;
	private String YHBH;
	private String YHMC;
	private String YDDZ;
	private Object ITEMLIST;
	/**
	 * This list and ITEMLIST are separate fields; setting one does not fill or change the other.
	 */
	private List<Resp0202Entity1> mResp0202Entity1;

	public String getLXRID() {
		return LXRID;
	}

	public void setLXRID(String lXRID) {
		LXRID = lXRID;
	}

	public String getLXRXM() {
		return LXRXM;
	}

	public void setLXRXM(String lXRXM) {
		LXRXM = lXRXM;
	}

	public String getYHBH() {
		return YHBH;
	}

	public void setYHBH(String yHBH) {
		YHBH = yHBH;
	}

	public String getYHMC() {
		return YHMC;
	}

	public void setYHMC(String yHMC) {
		YHMC = yHMC;
	}

	public String getYDDZ() {
		return YDDZ;
	}

	public void setYDDZ(String yDDZ) {
		YDDZ = yDDZ;
	}

	public Object getITEMLIST() {
		return ITEMLIST;
	}

	public void setITEMLIST(Object iTEMLIST) {
		ITEMLIST = iTEMLIST;
	}

	public List<Resp0202Entity1> getmResp0202Entity1() {
		return mResp0202Entity1;
	}

	public void setmResp0202Entity1(List<Resp0202Entity1> mResp0202Entity1) {
		this.mResp0202Entity1 = mResp0202Entity1;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Object.clone makes a shallow copy, so ITEMLIST and the Resp0202Entity1 list stay shared,
		// and editing the list through the copy also changes the original.
		Resp0202Entity addr = (Resp0202Entity)super.clone();  
        return addr;  
	}


}
