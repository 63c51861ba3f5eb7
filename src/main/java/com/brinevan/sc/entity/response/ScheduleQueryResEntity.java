/*
 * Carries one row of a schedule query result as seven independent string fields with plain getters
 * and setters; no field depends on another and none is checked, so an instance can be partly
 * filled. The field set and toString layout match ScheduleQueryDetailResEntity one for one, so
 * keeping the two in step means editing both.
 */
package com.brinevan.sc.entity.response;

/**
 * @Title: ScheduleQueryResEntity
 * @Package com.brinevan.sc.entity.response
 */
public class ScheduleQueryResEntity {
    /**
     * 报装编号
     */
    private String BZBH;
    /**
     * 申请类别
     */
    private String SQLB;
    /**
     * 户名称
     */
    private String HMC;
    /**
     * 用电区域
     */
    private String YDQY;
    /**
     * 申请日期
     */
    private String SQRQ;
    /**
     * 当前环节
     */
    private String DQHJ;
    /**
     * 环节状态
     */
    private String HJZT;

    /**
     * Bean introspection keeps the property name as BZBH, because a name whose first two letters
     * are capitals is not decapitalized; the same holds for every accessor in this class.
     */
    public String getBZBH() {
        return BZBH;
    }

    public void setBZBH(String BZBH) {
        this.BZBH = BZBH;
    }

    public String getSQLB() {
        return SQLB;
    }

    public void setSQLB(String SQLB) {
        this.SQLB = SQLB;
    }

    public String getHMC() {
        return HMC;
    }

    public void setHMC(String HMC) {
        this.HMC = HMC;
    }

    public String getYDQY() {
        return YDQY;
    }

    public void setYDQY(String YDQY) {
        this.YDQY = YDQY;
    }

    public String getSQRQ() {
        return SQRQ;
    }

    public void setSQRQ(String SQRQ) {
        this.SQRQ = SQRQ;
    }

    public String getDQHJ() {
        return DQHJ;
    }

    public void setDQHJ(String DQHJ) {
        this.DQHJ = DQHJ;
    }

    public String getHJZT() {
        return HJZT;
    }

    public void setHJZT(String HJZT) {
        this.HJZT = HJZT;
    }

    @Override
    public String toString() {
        return "ScheduleQueryResEntity [BZBH=" + BZBH + ", SQLB=" + SQLB
                + ", HMC=" + HMC + ", YDQY=" + YDQY + ", SQRQ=" + SQRQ
                + ", DQHJ=" + DQHJ + ", HJZT=" + HJZT + "]";
    }
}
