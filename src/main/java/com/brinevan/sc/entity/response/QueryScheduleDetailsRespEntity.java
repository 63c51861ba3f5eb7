/*
 * Carries the detailed result of one application query: application, customer, contact, identity
 * document and contractor data as strings, a reply code and message, and the process steps held as
 * an untyped Object. It extends BaseResponseEntity while declaring its own REPLYCODE and ERRMSG
 * fields, which its getters and toString read. Every accessor only stores or returns a value;
 * nothing is checked or converted.
 */
package com.brinevan.sc.entity.response;

/**
 * 业务查询(详细) 响应实体
 */
public class QueryScheduleDetailsRespEntity extends BaseResponseEntity {
    private String BZBH; //申请编号
    private String SQLX; //申请类型
    private String YHBH; //用户编号
    private String YHMC; //用户名称
    private String YDDZ; //用电地址
    private String YDQJ; //用电区间
    private String LXR; //联系人
    /**
     * Phone and document numbers are kept as text, so leading zeros and any letters survive
     * unchanged.
     */
    private String LXSJ; //联系电话
    private String ZJHM; //证件号码
    private String ZJLX; //证件类型
    private String SQRQ; //申请日期
    private String SJDW; //设计单位
    private String SGDW; //施工单位
    private String SBGYS; //设备供应商
    /**
     * The flag is a string with no set of allowed values in this code, so compare it as text.
     */
    private String SZBZ; //受制标志
    private String SZZLSM; //受制资料说明
    private String REPLYCODE;//响应码
    private String ERRMSG;//响应信息
    /**
     * Declared as Object, so it holds whatever was assigned; a cast to a specific type throws
     * ClassCastException if the stored value is something else, so check the runtime type first.
     */
    private Object ITEMLIST1;//环节列表

    public String getBZBH() {
        return BZBH;
    }

    public void setBZBH(String bZBH) {
        BZBH = bZBH;
    }

    public String getSQLX() {
        return SQLX;
    }

    public void setSQLX(String sQLX) {
        SQLX = sQLX;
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

    public String getYDQJ() {
        return YDQJ;
    }

    public void setYDQJ(String yDQJ) {
        YDQJ = yDQJ;
    }

    public String getLXR() {
        return LXR;
    }

    public void setLXR(String lXR) {
        LXR = lXR;
    }

    public String getLXSJ() {
        return LXSJ;
    }

    public void setLXSJ(String lXSJ) {
        LXSJ = lXSJ;
    }

    public String getZJHM() {
        return ZJHM;
    }

    public void setZJHM(String zJHM) {
        ZJHM = zJHM;
    }

    public String getZJLX() {
        return ZJLX;
    }

    public void setZJLX(String zJLX) {
        ZJLX = zJLX;
    }

    public String getSQRQ() {
        return SQRQ;
    }

    public void setSQRQ(String sQRQ) {
        SQRQ = sQRQ;
    }

    public String getSJDW() {
        return SJDW;
    }

    public void setSJDW(String sJDW) {
        SJDW = sJDW;
    }

    public String getSGDW() {
        return SGDW;
    }

    public void setSGDW(String sGDW) {
        SGDW = sGDW;
    }

    public String getSBGYS() {
        return SBGYS;
    }

    public void setSBGYS(String sBGYS) {
        SBGYS = sBGYS;
    }

    public String getSZBZ() {
        return SZBZ;
    }

    public void setSZBZ(String sZBZ) {
        SZBZ = sZBZ;
    }

    public String getSZZLSM() {
        return SZZLSM;
    }

    public void setSZZLSM(String sZZLSM) {
        SZZLSM = sZZLSM;
    }

    public String getREPLYCODE() {
        return REPLYCODE;
    }

    public void setREPLYCODE(String rEPLYCODE) {
        REPLYCODE = rEPLYCODE;
    }

    public String getERRMSG() {
        return ERRMSG;
    }

    public void setERRMSG(String eRRMSG) {
        ERRMSG = eRRMSG;
    }

    public Object getITEMLIST1() {
        return ITEMLIST1;
    }

    /**
     * The parameter name drops the trailing 1, but it still writes ITEMLIST1, the field that
     * getITEMLIST1 returns.
     */
    public void setITEMLIST1(Object iTEMLIST) {
        ITEMLIST1 = iTEMLIST;
    }
    
	@Override
	public String toString() {
		// The label omits RespEntity and prints REPLYCODE and ERRMSG first; ITEMLIST1 prints
		// through its own toString, or as null when unset.
		return "QueryScheduleDetails [REPLYCODE=" + REPLYCODE + ", ERRMSG=" + ERRMSG + ", BZBH=" + BZBH + ", SQLX="
				+ SQLX + ", YHBH=" + YHBH + ", YHMC=" + YHMC + ", YDDZ=" + YDDZ + ", YDQJ=" + YDQJ + ", LXR=" + LXR
				+ ", LXSJ=" + LXSJ + ", ZJHM=" + ZJHM + ", ZJLX=" + ZJLX + ", SQRQ=" + SQRQ + ", SJDW=" + SJDW + ", SGDW="
				+ SGDW + ", SBGYS=" + SBGYS + ", SZBZ=" + SZBZ + ", SZZLSM=" + SZZLSM + ", ITEMLIST1=" + ITEMLIST1 + "]";
	}

}
