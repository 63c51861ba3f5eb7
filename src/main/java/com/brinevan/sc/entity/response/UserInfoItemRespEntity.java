/*
 * Holds one card-holder entry with six string fields and plain accessors, including a binding
 * status ZTBZ and a failure reason BTGYH. The class stores codes exactly as set and does not
 * enforce the value sets its field comments list.
 */
package com.brinevan.sc.entity.response;

/**
 * 卡户详细
 */
public class UserInfoItemRespEntity {
    /**
     * 卡户名称
     */
    private String YHMC;
    /**
     * 未通过原因(如果卡户未通过绑定,返回失败原因)
     */
    private String BTGYH;
    /**
     * 状态标志(0或空 表示正在校验,1表示通过绑定,2表示未通过绑定)
     */
    private String ZTBZ;
    /**
     * 卡户类型(0表示普通卡户,1表示中间卡户,2表示低保卡户)
     */
    private String YHLX;
    /**
     * 卡户编号(服务器返回的卡户编号)
     */
    private String YHBH;
    /**
     * 用电地址(服务器返回的用电地址)
     */
    private String YDDZ;

    public String getYHMC() {
        return YHMC;
    }

    public void setYHMC(String YHMC) {
        this.YHMC = YHMC;
    }

    public String getBTGYH() {
        return BTGYH;
    }

    public void setBTGYH(String BTGYH) {
        this.BTGYH = BTGYH;
    }

    /**
     * Per the field comment, a null or empty ZTBZ and the value 0 both mean checking is in
     * progress. A caller testing only for "0" would therefore treat a null status as a separate
     * case.
     */
    public String getZTBZ() {
        return ZTBZ;
    }

    public void setZTBZ(String ZTBZ) {
        this.ZTBZ = ZTBZ;
    }

    public String getYHLX() {
        return YHLX;
    }

    public void setYHLX(String YHLX) {
        this.YHLX = YHLX;
    }

    public String getYHBH() {
        return YHBH;
    }

    public void setYHBH(String YHBH) {
        this.YHBH = YHBH;
    }

    public String getYDDZ() {
        return YDDZ;
    }

    public void setYDDZ(String YDDZ) {
        this.YDDZ = YDDZ;
    }

    @Override
    public String toString() {
        return "UserInfoItemRespEntity [YHMC=" + YHMC + ", BTGYH=" + BTGYH
                + ", ZTBZ=" + ZTBZ + ", YHLX=" + YHLX + ", YHBH=" + YHBH
                + ", YDDZ=" + YDDZ + "]";
    }
}
