/*
 * Holds four string values returned by a trade serial number lookup. An instance is built either
 * empty and filled through setters, or all at once through the four-argument constructor. It is
 * Serializable with a fixed serialVersionUID, so serialized instances stay readable across
 * compatible class changes, such as added fields, as long as that constant stays the same.
 */
package com.brinevan.sc.entity.response;

import java.io.Serializable;

/**
 * @Title: TradeSnYLInfoResEntity
 * @Package com.brinevan.sc.entity.response
 * @Description: Entity流水号查询
 */
public class TradeSnYLInfoResEntity implements Serializable {

    /**
     * Changing this constant makes instances serialized earlier fail to deserialize with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = -2426892846214968360L;
    private String returnflag;
    private String result;
    private String tn;
    private String id;

    public TradeSnYLInfoResEntity() {

    }

    public TradeSnYLInfoResEntity(String returnflag, String result, String tn, String id) {
        super();
        this.returnflag = returnflag;
        this.result = result;
        this.tn = tn;
        this.id = id;
    }


    public String getReturnflag() {
        return returnflag;
    }

    public void setReturnflag(String returnflag) {
        this.returnflag = returnflag;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getTn() {
        return tn;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "TradeSnYLInfoResEntity [returnflag=" + returnflag + ", result=" + result + ", tn=" + tn + ", id=" + id
                + "]";
    }
}
