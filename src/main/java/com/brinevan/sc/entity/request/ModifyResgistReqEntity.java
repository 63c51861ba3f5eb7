/*
 * Holds the registration details that can be changed: account, contact name, ID number, phone
 * number and email, with a verification flag for each of phone and email. Every field is a plain
 * string with a direct getter and setter, and none of the accessors validates or converts its
 * value.
 */
package com.brinevan.sc.entity.request;

/**
 * 修改注册信息
 * <br>
 *
 */
public class ModifyResgistReqEntity {
    
    /**
     * 用户号，这个从登陆接口获得
     */
    private String DLZH;
    
    /**
     * 联系人姓名
     */
    private String LXR;
    
    /**
     * 身份证号
     */
    private String SFZ;
    
    /**
     * 手机号码
     */
    private String SJHM;
    
    /**
     * 手机号码认证标识
     */
    private String SJHM_YZBS;
    
    /**
     * 电子邮箱
     */
    private String YXDZ;
    
    /**
     * 电子邮箱认证标识
     */
    private String YXDZ_YZBS;
    
    public String getDLZH() {
        return DLZH;
    }
    
    public void setDLZH(String dLZH) {
        DLZH = dLZH;
    }
    
    public String getLXR() {
        return LXR;
    }
    
    public void setLXR(String lXR) {
        LXR = lXR;
    }
    
    public String getSFZ() {
        return SFZ;
    }
    
    public void setSFZ(String sFZ) {
        SFZ = sFZ;
    }
    
    public String getSJHM() {
        return SJHM;
    }
    
    public void setSJHM(String sJHM) {
        SJHM = sJHM;
    }
    
    /**
     * This flag is a separate field from SJHM, so setting a new phone number leaves the flag
     * unchanged.
     */
    public String getSJHM_YZBS() {
        return SJHM_YZBS;
    }
    
    public void setSJHM_YZBS(String sJHM_YZBS) {
        SJHM_YZBS = sJHM_YZBS;
    }
    
    public String getYXDZ() {
        return YXDZ;
    }
    
    public void setYXDZ(String yXDZ) {
        YXDZ = yXDZ;
    }
    
    /**
     * This flag is likewise separate from YXDZ and is not reset when the email address changes.
     */
    public String getYXDZ_YZBS() {
        return YXDZ_YZBS;
    }
    
    public void setYXDZ_YZBS(String yXDZ_YZBS) {
        YXDZ_YZBS = yXDZ_YZBS;
    }

    /**
     * Lists all seven fields, under the label ResgistReqEntity rather than the full class name.
     */
    @Override
    public String toString() {
        return "ResgistReqEntity [DLZH=" + DLZH + ", LXR=" + LXR + ", SFZ="
                + SFZ + ", SJHM=" + SJHM + ", SJHM_YZBS=" + SJHM_YZBS
                + ", YXDZ=" + YXDZ + ", YXDZ_YZBS=" + YXDZ_YZBS + "]";
    }
    
    
    
}
