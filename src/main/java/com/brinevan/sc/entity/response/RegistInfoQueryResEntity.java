/*
 * Holds one application's summary for a registration query: application number and type, account
 * name, area, date, current step and step status, all as plain strings. Unlike the query entities
 * above, it does not extend BaseResponseEntity and declares no reply code field.
 */
package com.brinevan.sc.entity.response;

/**
 * 业务查询响应实体
 */
public class RegistInfoQueryResEntity {

    private String BZBH; // 申请编号
    private String SQLB; // 申请类型
    private String HMC; // 户名
    private String YDQY; // 用电区域
    private String SQRQ; // 申请日期
    private String DQHJ; // 当前环节
    /**
     * Step status is a separate field from the step itself, and this code fixes no set of values
     * for either.
     */
    private String HJZT; // 环节状态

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

    public String getHMC() {
        return HMC;
    }

    public void setHMC(String hMC) {
        HMC = hMC;
    }

    public String getYDQY() {
        return YDQY;
    }

    public void setYDQY(String yDQY) {
        YDQY = yDQY;
    }

    public String getSQRQ() {
        return SQRQ;
    }

    public void setSQRQ(String sQRQ) {
        SQRQ = sQRQ;
    }

    public String getDQHJ() {
        return DQHJ;
    }

    public void setDQHJ(String dQHJ) {
        DQHJ = dQHJ;
    }

    public String getHJZT() {
        return HJZT;
    }

    public void setHJZT(String hJZT) {
        HJZT = hJZT;
    }

    @Override
    public String toString() {
        // The printed label reads ScheduleQueryResEntity rather than this class's name, so logs
        // show that text.
        return "ScheduleQueryResEntity [BZBH=" + BZBH + ", SQLB=" + SQLB + ", HMC=" + HMC + ", YDQY=" + YDQY
                + ", SQRQ=" + SQRQ + ", DQHJ=" + DQHJ + ", HJZT=" + HJZT + "]";
    }


}
