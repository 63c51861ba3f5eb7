/*
 * Holds one outage notice for a single account as ten plain string fields, each with a getter and
 * setter that store or return the value unchanged. PowerCutRespHeaderEntity collects these items
 * in a list under one account header. No conversion or validation happens here: codes, names and
 * times all stay as the text they were set with.
 */
package com.brinevan.sc.entity.response;

/**
 * 电子停电通知书
 */
public class PowerCutRespEntity {
    private String YHBH;    //用户编号
    private String YHMC;    //用户名称
    private String YDDZ;    //用电地址
    private String TDLX;    //停电类型代码
    /**
     * The type code and its display name are separate fields, and nothing here keeps them
     * consistent with each other.
     */
    private String TDLXMC;    //停电类型名称
    private String SSQY;    //所属区域
    /**
     * Start and expected restore times are strings, so any ordering or time arithmetic needs the
     * caller to parse them first.
     */
    private String TDKSSJ; //停电开始时间
    private String YJFDSJ; //预计复电时间
    private String TDYY;    //停电原因
    private String TDFW;    //停电范围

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

    public String getTDLX() {
        return TDLX;
    }

    public void setTDLX(String tDLX) {
        TDLX = tDLX;
    }

    public String getTDLXMC() {
        return TDLXMC;
    }

    public void setTDLXMC(String tDLXMC) {
        TDLXMC = tDLXMC;
    }

    public String getSSQY() {
        return SSQY;
    }

    public void setSSQY(String sSQY) {
        SSQY = sSQY;
    }

    public String getTDKSSJ() {
        return TDKSSJ;
    }

    public void setTDKSSJ(String tDKSSJ) {
        TDKSSJ = tDKSSJ;
    }

    public String getYJFDSJ() {
        return YJFDSJ;
    }

    public void setYJFDSJ(String yJFDSJ) {
        YJFDSJ = yJFDSJ;
    }

    public String getTDYY() {
        return TDYY;
    }

    public void setTDYY(String tDYY) {
        TDYY = tDYY;
    }

    public String getTDFW() {
        return TDFW;
    }

    public void setTDFW(String tDFW) {
        TDFW = tDFW;
    }
}
