/*
 * Identifies the business application whose detailed progress is queried, using its application
 * number.
 */
package com.brinevan.sc.entity.request;

/**
 * 业务详情查询请求实体
 * <br>
 *
 */
public class QueryScheduleDetailReqEntity {
    
    /** 申请编号 */
    private String SQBH;

    public String getSQBH() {
        return SQBH;
    }

    public void setSQBH(String sQBH) {
        SQBH = sQBH;
    }

    @Override
    public String toString() {
        return "QueryScheduleDetailReqEntity [SQBH=" + SQBH + "]";
    }
}
