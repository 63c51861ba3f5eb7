/*
 * Holds one row of an application query list: application number and type, customer number and
 * name, area, address, date, process number and current step. Every field is a string with a plain
 * getter and setter, and toString prints all of them in declaration order for logging.
 */
package com.brinevan.sc.entity.response;

/**
 * 业务查询列表项
 */
public class QueryScheduleItemRespEntity {
    private String BZBH;//申请编号
    private String SQLB;//申请类型
    private String YHBH;//用户编号
    private String YHMC;//用户名称
    private String YDQY;//用电区域
    private String YDDZ;//用电地址
    /**
     * The date stays as text in whatever format was set, so sorting rows by it works only if that
     * format sorts lexically, such as year, month, day.
     */
    private String SQRQ;//申请日期
    private String LCBH;//流程编号
    /**
     * The current step is a single text field here, unlike QueryScheduleDetailsItem1RespEntity,
     * which splits a step into a name and a number.
     */
    private String DQHJ;//当前环节

    public String getBZBH() {
        return BZBH;
    }

    public void setBZBH(String bZBH) {
        BZBH = bZBH;
    }

    public String getSQLB() {
        return SQLB;
    }

    public void setSQLB(String sQLB) {
        SQLB = sQLB;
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

    public String getYDQY() {
        return YDQY;
    }

    public void setYDQY(String yDQY) {
        YDQY = yDQY;
    }

    public String getYDDZ() {
        return YDDZ;
    }

    public void setYDDZ(String yDDZ) {
        YDDZ = yDDZ;
    }

    public String getSQRQ() {
        return SQRQ;
    }

    public void setSQRQ(String sQRQ) {
        SQRQ = sQRQ;
    }

    public String getLCBH() {
        return LCBH;
    }

    public void setLCBH(String lCBH) {
        LCBH = lCBH;
    }

    public String getDQHJ() {
        return DQHJ;
    }

    public void setDQHJ(String dQHJ) {
        DQHJ = dQHJ;
    }

	@Override
	public String toString() {
		return "QueryScheduleItemRespEntity [BZBH=" + BZBH + ", SQLB=" + SQLB + ", YHBH=" + YHBH + ", YHMC=" + YHMC
				+ ", YDQY=" + YDQY + ", YDDZ=" + YDDZ + ", SQRQ=" + SQRQ + ", LCBH=" + LCBH + ", DQHJ=" + DQHJ + "]";
	}

    
}
