/*
 * Holds one account bound to an ordinary user: account number, name and address, with a toString
 * for logging.
 */
package com.brinevan.sc.entity.response;

/**
 * 普通用户绑定关系查询
 */
public class Resp0104Entity {
    private String YDBH; //用电编号
    private String YHMC; //户名
    private String YDDZ; //用电地址

    public String getYDBH() {
        return YDBH;
    }

    /**
     * This setter is named setYHBH but writes YDBH, the field that getYDBH returns; no method
     * named setYDBH exists.
     */
    public void setYHBH(String yDBH) {
        YDBH = yDBH;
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

	@Override
	public String toString() {
		return "Resp0104Entity [YDBH=" + YDBH + ", YHMC=" + YHMC + ", YDDZ=" + YDDZ + "]";
	}
    
}
