/*
 * Holds one subscription on a contact method: the method's ID, a subscription type and an enabled
 * flag, all strings.
 */
package com.brinevan.sc.entity.response;

/**
 * 联系方式的订阅信息
 */
public class Resp0202Entity2 {

    /**
     * Carrying the same ID as Resp0202Entity1 lets an entry be matched to its contact method.
     */
    private String LXFSID;//联系方式ID
    private String DYLX;//订阅类型
    private String KTBZ;//开通标志

    public String getLXFSID() {
        return LXFSID;
    }
    public void setLXFSID(String lXFSID) {
        LXFSID = lXFSID;
    }
    public String getDYLX() {
        return DYLX;
    }
    public void setDYLX(String dYLX) {
        DYLX = dYLX;
    }
    public String getKTBZ() {
        return KTBZ;
    }
    public void setKTBZ(String kTBZ) {
        KTBZ = kTBZ;
    }
}
