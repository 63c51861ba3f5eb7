/*
 * Extends the base wrapper with a reply code, error text, a record count and an untyped item list,
 * giving one shape for parsing many replies.
 */
package com.brinevan.sc.entity.response;

/**
 * @Description:   用于解析json的公用返回实体
 */
public class CommonInfoRespEntity extends BaseResponseEntity {
		// 分页记录数
		private String RECORDCOUNT;
		// 错误消息
		private String ERRMSG;
		// 应答码
		private String REPLYCODE;
		// 数据信息
		private Object ITEMLIST;
		
		
		/**
		 * RECORDCOUNT is a String, so paging code must parse it and handle null.
		 */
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
			// Lists only this class's four fields; RESPONSEDATA from the base class is not
			// printed.
			return "CommonInfoRespEntity [RECORDCOUNT=" + RECORDCOUNT
					+ ", ERRMSG=" + ERRMSG + ", REPLYCODE=" + REPLYCODE
					+ ", ITEMLIST=" + ITEMLIST + "]";
		}
		
}
