/*
 * Holds five String fields for a request, each exposed through a getter and setter pair and listed
 * by toString.
 */
package com.brinevan.sc.entity.request;

/**
 * @Description:   注册预约信息Vo
 */
public class Req0503Entity {
	// 预约时段ID
	private String YYSDID;
	// 登录账号
	private String DLZH;
	// 预约人
	private String YYLXR;
	/**
	 * These two fields have no comment; both are free-form text, null until their setters run, and
	 * toString prints them after YYLXR.
	 */
	private String YYRSJ;
	private String YWLX;
	
	public String getYYSDID() {
		return YYSDID;
	}

	public void setYYSDID(String yYSDID) {
		YYSDID = yYSDID;
	}

	public String getDLZH() {
		return DLZH;
	}

	public void setDLZH(String dLZH) {
		DLZH = dLZH;
	}

	public String getYYLXR() {
		return YYLXR;
	}

	public void setYYLXR(String yYLXR) {
		YYLXR = yYLXR;
	}

	
	public String getYYRSJ() {
		return YYRSJ;
	}

	public void setYYRSJ(String yYRSJ) {
		YYRSJ = yYRSJ;
	}
	
	public String getYWLX() {
		return YWLX;
	}

	public void setYWLX(String yWLX) {
		YWLX = yWLX;
	}

	@Override
	public String toString() {
		return "Req0503Entity [YYSDID=" + YYSDID + ", DLZH=" + DLZH
				+ ", YYLXR=" + YYLXR + ", YYRSJ=" + YYRSJ
				+ ", YWLX=" + YWLX + "]";
	}

	

}
