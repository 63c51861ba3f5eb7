/*
 * Describes one bookable time slot at a service hall on a given date, with its capacity, booked
 * count and full flag kept as strings.
 */
package com.brinevan.sc.entity.response;

/**
 * 查询某天可预约时段信息
 */
public class Resp0501Entity {

    private String YYSDID;//预约时段ID
    private String YYTMC;//营业厅名称
    private String RQ; //日期
    private String SD; //时段
    /**
     * Both counts are strings, so parse them before comparing: as text, "9" sorts after "10",
     * which would make a slot with 9 of 10 booked look full.
     */
    private String ZDYYS; //最大预约数
    private String DZYYS; //当天预约数
    /**
     * The full flag is stored as given and is not derived from the two counts here, so it can
     * disagree with them.
     */
    private String MYBZ; //满员标志
    
    public String getYYSDID() {
        return YYSDID;
    }
    public void setYYSDID(String yYSDID) {
        YYSDID = yYSDID;
    }
    public String getYYTMC() {
        return YYTMC;
    }
    public void setYYTMC(String yYTMC) {
        YYTMC = yYTMC;
    }
    public String getRQ() {
        return RQ;
    }
    public void setRQ(String rQ) {
        RQ = rQ;
    }
    public String getSD() {
        return SD;
    }
    public void setSD(String sD) {
        SD = sD;
    }
    public String getZDYYS() {
        return ZDYYS;
    }
    public void setZDYYS(String zDYYS) {
        ZDYYS = zDYYS;
    }
    public String getDZYYS() {
        return DZYYS;
    }
    public void setDZYYS(String dZYYS) {
        DZYYS = dZYYS;
    }
    public String getMYBZ() {
        return MYBZ;
    }
    public void setMYBZ(String mYBZ) {
        MYBZ = mYBZ;
    }
	@Override
	public String toString() {
		return "Resp0501Entity [YYSDID=" + YYSDID + ", YYTMC=" + YYTMC + ", RQ=" + RQ + ", SD=" + SD + ", ZDYYS="
				+ ZDYYS + ", DZYYS=" + DZYYS + ", MYBZ=" + MYBZ + "]";
	}
    

}
