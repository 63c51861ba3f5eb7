/*
 * Wraps a list-style query reply: a record count, a reply code and message, and the items held as
 * an untyped Object; it extends BaseResponseEntity.
 */
package com.brinevan.sc.entity.response;

/**
 * 业务查询响应实体
 */
public class QueryScheduleRespEntity extends BaseResponseEntity{
    /**
     * The count is a string that nothing here links to ITEMLIST; Integer.parseInt throws
     * NumberFormatException on null or non-numeric text, so check it before parsing.
     */
    private String RECORDCOUNT;//ITEMLIST存在数据记录个数
    private String ERRMSG;//响应信息
    private String REPLYCODE;//响应码
    /**
     * Any value may be stored here, so cast only after checking its runtime type.
     */
    private Object ITEMLIST;

    public String getRECORDCOUNT() {
        return RECORDCOUNT;
    }

    public void setRECORDCOUNT(String rECORDCOUNT) {
        RECORDCOUNT = rECORDCOUNT;
    }

    public String getERRMSG() {
        return ERRMSG;
    }

    public void setERRMSG(String eRRMSG) {
        ERRMSG = eRRMSG;
    }

    public String getREPLYCODE() {
        return REPLYCODE;
    }

    public void setREPLYCODE(String rEPLYCODE) {
        REPLYCODE = rEPLYCODE;
    }

    public Object getITEMLIST() {
        return ITEMLIST;
    }

    public void setITEMLIST(Object iTEMLIST) {
        ITEMLIST = iTEMLIST;
    }

	@Override
	public String toString() {
		return "QueryScheduleRespEntity [RECORDCOUNT=" + RECORDCOUNT + ", ERRMSG=" + ERRMSG + ", REPLYCODE="
				+ REPLYCODE + ", ITEMLIST=" + ITEMLIST + "]";
	}

}
