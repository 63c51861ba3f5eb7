/*
 * Query for power-cut and planned power-cut notices: the account and user number, plus start and
 * end year-month strings for the range.
 */
package com.brinevan.sc.entity.request;

/**
 * 停电通知,预停电通知查询请求实体
 * <br>
 *
 */
public class PowerBillReqEntity1 {
    
    /**
     * 登陆账号
     */
    private String DLZH;
    
    /**
     * Has no doc of its own and is passed through unchanged by its getter and setter.
     */
    private String YHBH;
    
    /**
     * 开始年月
     */
    private String KSYF;
    
    /**
     * 截止年月
     */
    private String JZYF;

    public String getDLZH() {
        return DLZH;
    }

    public void setDLZH(String dLZH) {
        DLZH = dLZH;
    }

    public String getYHBH() {
        return YHBH;
    }

    public void setYHBH(String yHBH) {
        YHBH = yHBH;
    }

    public String getKSYF() {
        return KSYF;
    }

    public void setKSYF(String kSYF) {
        KSYF = kSYF;
    }

    public String getJZYF() {
        return JZYF;
    }

    public void setJZYF(String jZYF) {
        JZYF = jZYF;
    }

    /**
     * The label printed is PowerBillReqEntity, without the trailing 1 in the class name.
     */
    @Override
    public String toString() {
        return "PowerBillReqEntity [DLZH=" + DLZH + ", YHBH=" + YHBH
                + ", KSYF=" + KSYF + ", JZYF=" + JZYF + "]";
    }
    
}
