/*
 * Holds one customer archive record as twenty-three string fields, covering identity, address,
 * meter, tariff, payment account and contact details, each reachable only through its own getter
 * and setter. Numeric-looking values such as transformer capacity BZRL, transformer count BYQTS
 * and current charge DQDF are stored as text. Arithmetic on them needs an explicit parse, and a
 * parse such as Integer.parseInt throws NumberFormatException on empty or non-numeric text.
 * Nothing links the fields, so an instance may be only partly filled, and unset fields stay null.
 */
package com.brinevan.sc.entity.response;

/**
 * @Title: UserArchivesEntity
 * @Package com.brinevan.sc.entity.response
 */
public class UserArchivesEntity {

    /**
     * 客户编号
     */
    private String YHBH;
    /**
     * 卡户名称
     */
    private String YHMC;
    /**
     * 用电地址
     */
    private String YDDZ;
    /**
     * 卡户状态
     */
    private String YHZT;
    /**
     * 所属区域
     */
    private String SSQY;
    /**
     * 电表编号
     */
    private String DBH;
    /**
     * 电价类别
     */
    private String DJLB;
    /**
     * 用电类别
     */
    private String YDLB;
    /**
     * 变压器容量
     */
    private String BZRL;
    /**
     * 电压等级
     */
    private String DYDJ;
    /**
     * 变压器台数
     */
    private String BYQTS;
    /**
     * 电子户号
     */
    private String DZH;
    /**
     * 缴费方式
     */
    private String JFFS;
    /**
     * 银行账号
     */
    private String YHZH;
    /**
     * 开户银行
     */
    private String KHYH;
    /**
     * 开户名称
     */
    private String KHMC;
    /**
     * 发票类型
     */
    private String FPLX;
    /**
     * 用电性质
     */
    private String YDXZ;
    /**
     * 开户状态
     */
    private String KHZT;
    /**
     * 联系人
     */
    private String LXR;
    /**
     * 手机号
     */
    private String SJH;
    /**
     * 配电地址
     */
    private String PDDZ;
    /**
     * 当前电费
     */
    private String DQDF;

    /**
     * Because the first two letters of each field name are capitals, bean introspection keeps
     * property names such as YHBH unchanged rather than lower-casing them.
     */
    public String getYHBH() {
        return YHBH;
    }

    public void setYHBH(String YHBH) {
        this.YHBH = YHBH;
    }

    public String getYHMC() {
        return YHMC;
    }

    public void setYHMC(String YHMC) {
        this.YHMC = YHMC;
    }

    public String getYDDZ() {
        return YDDZ;
    }

    public void setYDDZ(String YDDZ) {
        this.YDDZ = YDDZ;
    }

    public String getYHZT() {
        return YHZT;
    }

    public void setYHZT(String YHZT) {
        this.YHZT = YHZT;
    }

    public String getSSQY() {
        return SSQY;
    }

    public void setSSQY(String SSQY) {
        this.SSQY = SSQY;
    }

    public String getDBH() {
        return DBH;
    }

    public void setDBH(String DBH) {
        this.DBH = DBH;
    }

    public String getDJLB() {
        return DJLB;
    }

    public void setDJLB(String DJLB) {
        this.DJLB = DJLB;
    }

    public String getYDLB() {
        return YDLB;
    }

    public void setYDLB(String YDLB) {
        this.YDLB = YDLB;
    }

    /**
     * BZRL comes back as whatever string was set, so a capacity of 315 arrives as the text 315.
     * Comparing two capacities as strings puts 1000 before 315.
     */
    public String getBZRL() {
        return BZRL;
    }

    public void setBZRL(String BZRL) {
        this.BZRL = BZRL;
    }

    public String getDYDJ() {
        return DYDJ;
    }

    public void setDYDJ(String DYDJ) {
        this.DYDJ = DYDJ;
    }

    /**
     * BYQTS is text as well, so totals across records need parsing; counts 2 and 3 joined with +
     * as strings give 23, not 5.
     */
    public String getBYQTS() {
        return BYQTS;
    }

    public void setBYQTS(String BYQTS) {
        this.BYQTS = BYQTS;
    }

    public String getDZH() {
        return DZH;
    }

    public void setDZH(String DZH) {
        this.DZH = DZH;
    }

    public String getJFFS() {
        return JFFS;
    }

    public void setJFFS(String JFFS) {
        this.JFFS = JFFS;
    }

    /**
     * The bank account number YHZH is returned in full, and toString prints it in plain form too,
     * along with the mobile number SJH.
     */
    public String getYHZH() {
        return YHZH;
    }

    public void setYHZH(String YHZH) {
        this.YHZH = YHZH;
    }

    public String getKHYH() {
        return KHYH;
    }

    public void setKHYH(String KHYH) {
        this.KHYH = KHYH;
    }

    public String getKHMC() {
        return KHMC;
    }

    public void setKHMC(String KHMC) {
        this.KHMC = KHMC;
    }

    public String getFPLX() {
        return FPLX;
    }

    public void setFPLX(String FPLX) {
        this.FPLX = FPLX;
    }

    public String getYDXZ() {
        return YDXZ;
    }

    public void setYDXZ(String YDXZ) {
        this.YDXZ = YDXZ;
    }

    public String getKHZT() {
        return KHZT;
    }

    public void setKHZT(String KHZT) {
        this.KHZT = KHZT;
    }

    public String getLXR() {
        return LXR;
    }

    public void setLXR(String LXR) {
        this.LXR = LXR;
    }

    public String getSJH() {
        return SJH;
    }

    public void setSJH(String SJH) {
        this.SJH = SJH;
    }

    public String getPDDZ() {
        return PDDZ;
    }

    public void setPDDZ(String PDDZ) {
        this.PDDZ = PDDZ;
    }

    /**
     * DQDF is text, so a value like 12.50 keeps its trailing zero here but becomes 12.5 once
     * parsed to a double and printed back.
     */
    public String getDQDF() {
        return DQDF;
    }

    public void setDQDF(String DQDF) {
        this.DQDF = DQDF;
    }

    @Override
    public String toString() {
        // All twenty-three fields are listed in declaration order, including account and contact
        // values, so log lines built from this method carry them verbatim.
        return "UserArchivesEntity [YHBH=" + YHBH + ", YHMC=" + YHMC
                + ", YDDZ=" + YDDZ + ", YHZT=" + YHZT + ", SSQY=" + SSQY
                + ", DBH=" + DBH + ", DJLB=" + DJLB + ", YDLB=" + YDLB
                + ", BZRL=" + BZRL + ", DYDJ=" + DYDJ + ", BYQTS=" + BYQTS
                + ", DZH=" + DZH + ", JFFS=" + JFFS + ", YHZH=" + YHZH
                + ", KHYH=" + KHYH + ", KHMC=" + KHMC + ", FPLX=" + FPLX
                + ", YDXZ=" + YDXZ + ", KHZT=" + KHZT + ", LXR=" + LXR
                + ", SJH=" + SJH + ", PDDZ=" + PDDZ + ", DQDF=" + DQDF + "]";
    }

}
