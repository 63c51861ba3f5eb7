/*
 * Carries only the login account for a power-cut status query.
 */
package com.brinevan.sc.entity.request;

public class PowerCutReqEntity {
    
    /**
     * 登陆账号
     */
    private String DLZH;

    public String getDLZH() {
        return DLZH;
    }

    public void setDLZH(String dLZH) {
        DLZH = dLZH;
    }

    @Override
    public String toString() {
        return "PowerCutReqEntity [DLZH=" + DLZH + "]";
    }
    
    
}
