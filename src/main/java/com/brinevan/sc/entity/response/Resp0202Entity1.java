/*
 * Holds one contact method of a contact person (its ID, channel and content), with subscriptions
 * kept both as an untyped ITEMLIST and as a typed list of Resp0202Entity2.
 */
package com.brinevan.sc.entity.response;

import java.util.List;

/**
 * 联系方式
 */
public class Resp0202Entity1 {

    private String LXFSID;//联系方式ID
    private String LXFS;//联系途径
    private String LXNR;//联系内容
    private Object ITEMLIST;
    private List<Resp0202Entity2> mResp0202Entity2;

    public String getLXFSID() {
        return LXFSID;
    }
    public void setLXFSID(String lXFSID) {
        LXFSID = lXFSID;
    }
    public String getLXFS() {
        return LXFS;
    }
    public void setLXFS(String lXFS) {
        LXFS = lXFS;
    }
    public String getLXNR() {
        return LXNR;
    }
    public void setLXNR(String lXNR) {
        LXNR = lXNR;
    }
    public Object getITEMLIST() {
        return ITEMLIST;
    }
    public void setITEMLIST(Object iTEMLIST) {
        ITEMLIST = iTEMLIST;
    }

    public List<Resp0202Entity2> getmResp0202Entity2() {
        return mResp0202Entity2;
    }
    public void setmResp0202Entity2(List<Resp0202Entity2> mResp0202Entity2) {
        // Stores the list reference as given, without copying it.
        this.mResp0202Entity2 = mResp0202Entity2;
    }

	@Override
	public String toString() {
		// ITEMLIST is left out of the output, and Resp0202Entity2 elements print in Object's
		// default form because that class has no toString.
		return "Resp0202Entity1 [LXFSID=" + LXFSID + ", LXFS=" + LXFS + ", LXNR=" + LXNR + ", mResp0202Entity2="
				+ mResp0202Entity2 + "]";
	}

}
