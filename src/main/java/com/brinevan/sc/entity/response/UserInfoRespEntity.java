/*
 * Adds to BaseResponseEntity the reply fields of a user information request: a record count, reply
 * code and error text, a card-holder list, and client update details. ITEMLIST is typed as Object,
 * so callers wanting a typed list must check and cast it themselves. RECORDCOUNT is a string and
 * needs parsing before it can be compared with the list size.
 */
package com.brinevan.sc.entity.response;

public class UserInfoRespEntity extends BaseResponseEntity{

    /**
     * 记录条数
     */
    private String RECORDCOUNT;
    /**
     * 错误信息
     */
    private String ERRMSG;
    /**
     * 应答代码
     */
    private String REPLYCODE;
    /**
     * 卡户列表
     */
    private Object ITEMLIST;
    /**
     * 上次登录时间
     */
    private String SCDLSJ;
    /**
     * 更新标志
     */
    private String UpdateFlag;
    /**
     * 扫码下载地址
     */
    private String URL;
    /**
     * 程序版本号
     */
    private String APP_VER;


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

    public String getSCDLSJ() {
        return SCDLSJ;
    }

    public void setSCDLSJ(String sCDLSJ) {
        SCDLSJ = sCDLSJ;
    }

    /**
     * Introspection derives the property name updateFlag from this getter even though the field is
     * UpdateFlag. The all-capitals accessors in this class instead keep names such as REPLYCODE
     * unchanged.
     */
    public String getUpdateFlag() {
        return UpdateFlag;
    }

    public void setUpdateFlag(String updateFlag) {
        UpdateFlag = updateFlag;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String uRL) {
        URL = uRL;
    }

    public String getAPP_VER() {
        return APP_VER;
    }

    public void setAPP_VER(String aPP_VER) {
        APP_VER = aPP_VER;
    }

}
