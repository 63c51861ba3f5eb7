/*
 * Holds one booking record: its ID, hall name, booked date and slot, account number, mobile
 * number, a separate booking time and a validity flag, all as strings with a toString for logging.
 */
package com.brinevan.sc.entity.response;

/**
 * 预约记录信息
 */
public class Resp0502Entity {

	private String YYJLID; //预约记录ID
	private String YYTMC;//营业厅名称
	/**
	 * Date and slot are separate fields, so code that needs a single moment must combine and parse
	 * them itself.
	 */
	private String YYRQ; //预约日期
	private String YYSD; //预约时段
	private String YHBH;//用户编号
	private String LXSJ; //联系手机
	/**
	 * This time is stored apart from YYRQ and YYSD, and nothing here derives one from the others.
	 */
	private String YYSJ; //预约时间
	/**
	 * The flag is text, and this code fixes no set of values for it, so check it by string
	 * comparison.
	 */
	private String YXBZ; //有效标志
    
    public String getYYJLID() {
        return YYJLID;
    }
    public void setYYJLID(String yYJLID) {
        YYJLID = yYJLID;
    }
    public String getYYTMC() {
        return YYTMC;
    }
    public void setYYTMC(String yYTMC) {
        YYTMC = yYTMC;
    }
    public String getYYRQ() {
        return YYRQ;
    }
    public void setYYRQ(String yYRQ) {
        YYRQ = yYRQ;
    }
    public String getYYSD() {
        return YYSD;
    }
    public void setYYSD(String yYSD) {
        YYSD = yYSD;
    }
    public String getYHBH() {
        return YHBH;
    }
    public void setYHBH(String yHBH) {
        YHBH = yHBH;
    }
    public String getLXSJ() {
        return LXSJ;
    }
    public void setLXSJ(String lXSJ) {
        LXSJ = lXSJ;
    }
    public String getYYSJ() {
        return YYSJ;
    }
    public void setYYSJ(String yYSJ) {
        YYSJ = yYSJ;
    }
    public String getYXBZ() {
        return YXBZ;
    }
    public void setYXBZ(String yXBZ) {
        YXBZ = yXBZ;
    }
	@Override
	public String toString() {
		// The output includes the mobile number in full.
		return "Resp0502Entity [YYJLID=" + YYJLID + ", YYTMC=" + YYTMC + ", YYRQ=" + YYRQ + ", YYSD=" + YYSD + ", YHBH="
				+ YHBH + ", LXSJ=" + LXSJ + ", YYSJ=" + YYSJ + ", YXBZ=" + YXBZ + "]";
	}
	
    

}
