/*
 * Contact-method request holding a method ID, the method itself and a user number as Strings, with
 * no checks on any of them.
 */
package com.brinevan.sc.entity.request;

/**
 * 联系方式请求
 *
 */
public class Req0310Entity {
	
	/**
	 * 联系方式ID
	 */
	private String LXFSID;
	
	/**
	 * 联系方式
	 */
	private String LXFS;
	
	/**
	 * 用户编号
	 */
	private String YHBH;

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

	public String getYHBH() {
		return YHBH;
	}

	public void setYHBH(String yHBH) {
		YHBH = yHBH;
	}

	/**
	 * Prints fields in declaration order; unset ones show as null.
	 */
	@Override
	public String toString() {
		return "Req0310Entity [LXFSID=" + LXFSID + ", LXFS=" + LXFS + ", YHBH="
				+ YHBH + "]";
	}
	
}
