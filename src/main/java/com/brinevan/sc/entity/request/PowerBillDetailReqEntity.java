/*
 * Power-cut notice detail query keyed by account, customer number, fee month and JLD.
 */
package com.brinevan.sc.entity.request;

/**
 * 停电通知详情查询请求实体
 * <br>
 *
 */
public class PowerBillDetailReqEntity {
    
    /**
     * 登陆账号
     * 
     */
    private String DLZH;
    
    /**
     * 客户编号
     */
    private String YHBH;
    
    /**
     * 电费月份
     */
    private String DFYF;
    
    /**
     * 结零单
     */
    private String JLD;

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

    public String getDFYF() {
        return DFYF;
    }

    public void setDFYF(String dFYF) {
        DFYF = dFYF;
    }

    /**
     * Only DLZH, YHBH and DFYF are printed; JLD, whose accessors come after this method, is left
     * out.
     */
    @Override
    public String toString() {
        return "PowerBillDetailReqEntity [DLZH=" + DLZH + ", YHBH=" + YHBH
                + ", DFYF=" + DFYF + "]";
    }

    public String getJLD() {
        return JLD;
    }

    public void setJLD(String jLD) {
        JLD = jLD;
    }
    
    
}
