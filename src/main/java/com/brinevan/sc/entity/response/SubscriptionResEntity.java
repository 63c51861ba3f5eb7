/*
 * Holds the eight string fields of a power outage notice with plain getters and setters and a
 * toString for logging. Start time TDKSSJ and expected restore time YJFDSJ are both kept as
 * unparsed strings. Nothing here orders them or checks that restore follows start, so callers that
 * compare them must parse them first.
 */
package com.brinevan.sc.entity.response;

/**
 * 停电信息详细
 */
public class SubscriptionResEntity {
    /**
     * 用户编号
     */
    private String YHBH;
    /**
     * 停电类型
     */
    private String TDLX;
    /**
     * 所属区域
     */
    private String SSQY;
    /**
     * 停电设备
     */
    private String TDSB;
    /**
     * 停电开始时间
     */
    private String TDKSSJ;
    /**
     * 预计复电时间
     */
    private String YJFDSJ;
    /**
     * 停电原因
     */
    private String TDYY;
    /**
     * 停电范围
     */
    private String TDFW;

    /**
     * Accessors keep the field names exactly, so bean tools see properties named YHBH, TDLX and so
     * on rather than lower-cased forms.
     */
    public String getYHBH() {
        return YHBH;
    }

    public void setYHBH(String YHBH) {
        this.YHBH = YHBH;
    }

    public String getTDLX() {
        return TDLX;
    }

    public void setTDLX(String TDLX) {
        this.TDLX = TDLX;
    }

    public String getSSQY() {
        return SSQY;
    }

    public void setSSQY(String SSQY) {
        this.SSQY = SSQY;
    }

    public String getTDSB() {
        return TDSB;
    }

    public void setTDSB(String TDSB) {
        this.TDSB = TDSB;
    }

    public String getTDKSSJ() {
        return TDKSSJ;
    }

    public void setTDKSSJ(String TDKSSJ) {
        this.TDKSSJ = TDKSSJ;
    }

    public String getYJFDSJ() {
        return YJFDSJ;
    }

    public void setYJFDSJ(String YJFDSJ) {
        this.YJFDSJ = YJFDSJ;
    }

    public String getTDYY() {
        return TDYY;
    }

    public void setTDYY(String TDYY) {
        this.TDYY = TDYY;
    }

    public String getTDFW() {
        return TDFW;
    }

    public void setTDFW(String TDFW) {
        this.TDFW = TDFW;
    }

    @Override
    public String toString() {
        // Values are joined in field declaration order, and any unset field appears as null in the
        // text.
        return "PowerCutResEntity [YHBH=" + YHBH + ", TDLX=" + TDLX + ", SSQY="
                + SSQY + ", TDSB=" + TDSB + ", TDKSSJ=" + TDKSSJ + ", YJFDSJ="
                + YJFDSJ + ", TDYY=" + TDYY + ", TDFW=" + TDFW + "]";
    }
}
