/*
 * Holds one process step of a detailed query, a name and a number, both as plain strings.
 */
package com.brinevan.sc.entity.response;

/**
 * 业务查询详细中的环节信息
 */
public class QueryScheduleDetailsItem1RespEntity {
    private String HJMC; //环节名称
    private String HJBH; //环节编号

    public String getHJMC() {
        return HJMC;
    }

    public void setHJMC(String hJMC) {
        HJMC = hJMC;
    }

    public String getHJBH() {
        return HJBH;
    }

    public void setHJBH(String hJBH) {
        HJBH = hJBH;
    }

	@Override
	public String toString() {
		// The printed label is QueryScheduleDetailsItem1, not the class name, so log searches must
		// use this shorter text.
		return "QueryScheduleDetailsItem1 [HJMC=" + HJMC + ", HJBH=" + HJBH + "]";
	}

}
