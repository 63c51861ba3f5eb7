/*
 * Holds one appointment record from a user information query as eight string fields, with plain
 * getters and setters and a toString for logging. Date YYRQ, time slot YYSD and contact time YYSJ
 * are separate strings. A caller needing a single point in time must combine and parse them
 * itself, and nothing here checks their format.
 */
package com.brinevan.sc.entity.response;

/**
 * @Title: UserInfoOrderQueryResEntity
 * @Package com.brinevan.sc.entity.response
 */
public class UserInfoOrderQueryResEntity {

    /**
     * 预约记录ID
     */
    private String YYJLID;
    /**
     * 预约提名称
     */
    private String YYTMC;
    /**
     * 预约日期
     */
    private String YYRQ;
    /**
     * 预约时段
     */
    private String YYSD;
    /**
     * 用户编号
     */
    private String YHBH;
    /**
     * 联系电话
     */
    private String LXSJ;
    /**
     * 联系时间
     */
    private String YYSJ;
    /**
     * 预约标志
     */
    private String YXBZ;

    public String getYYJLID() {
        return YYJLID;
    }

    public void setYYJLID(String YYJLID) {
        this.YYJLID = YYJLID;
    }

    public String getYYTMC() {
        return YYTMC;
    }

    public void setYYTMC(String YYTMC) {
        this.YYTMC = YYTMC;
    }

    public String getYYRQ() {
        return YYRQ;
    }

    public void setYYRQ(String YYRQ) {
        this.YYRQ = YYRQ;
    }

    public String getYYSD() {
        return YYSD;
    }

    public void setYYSD(String YYSD) {
        this.YYSD = YYSD;
    }

    public String getYHBH() {
        return YHBH;
    }

    public void setYHBH(String YHBH) {
        this.YHBH = YHBH;
    }

    /**
     * By the field comments, LXSJ holds the contact phone while YYSJ holds the contact time, so
     * choose accessors by those comments rather than by how alike the names look.
     */
    public String getLXSJ() {
        return LXSJ;
    }

    public void setLXSJ(String LXSJ) {
        this.LXSJ = LXSJ;
    }

    public String getYYSJ() {
        return YYSJ;
    }

    public void setYYSJ(String YYSJ) {
        this.YYSJ = YYSJ;
    }

    public String getYXBZ() {
        return YXBZ;
    }

    public void setYXBZ(String YXBZ) {
        this.YXBZ = YXBZ;
    }

    @Override
    public String toString() {
        return "UserInfoOrderQueryResEntity [YYJLID=" + YYJLID + ", YYTMC="
                + YYTMC + ", YYRQ=" + YYRQ + ", YYSD=" + YYSD + ", YHBH="
                + YHBH + ", LXSJ=" + LXSJ + ", YYSJ=" + YYSJ + ", YXBZ=" + YXBZ
                + "]";
    }
}
