/*
 * Groups an account's number, name and address with a list of PowerCutRespEntity outage items, so
 * one account's notices travel together.
 */
package com.brinevan.sc.entity.response;

import java.util.List;

/**
 * 电子停电通知书
 */
public class PowerCutRespHeaderEntity {
    private String YHBH; //用户编号
    private String YHMC; //用户名称
    private String YDDZ; //用电地址
    private List<PowerCutRespEntity> list;//用于包装PowerCutRespEntity的集合类

    public String getYHBH() {
        return YHBH;
    }

    public void setYHBH(String yHBH) {
        YHBH = yHBH;
    }

    public String getYHMC() {
        return YHMC;
    }

    public void setYHMC(String yHMC) {
        YHMC = yHMC;
    }

    public String getYDDZ() {
        return YDDZ;
    }

    public void setYDDZ(String yDDZ) {
        YDDZ = yDDZ;
    }

    public List<PowerCutRespEntity> getList() {
        return list;
    }

    public void setList(List<PowerCutRespEntity> list) {
        // Stores the list reference as given, so later changes to the caller's list show through
        // this object.
        this.list = list;
    }

	@Override
	public String toString() {
		// List elements print in Object's default form, since PowerCutRespEntity has no toString
		// of its own.
		return "PowerCutRespHeaderEntity [YHBH=" + YHBH + ", YHMC=" + YHMC + ", YDDZ=" + YDDZ + ", list=" + list + "]";
	}

}
