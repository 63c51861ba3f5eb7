/*
 * Request body for binding a user account, with eight string fields that the static toJson method
 * wraps in a fixed envelope.
 */
package com.brinevan.sc.entity.request;

import com.brinevan.sc.util.JsonUtil;

/**
 * 绑定用户请求实体类
 * 
 *
 */
public class BindUserIdJsonRequestEntity {
	private String BDBZ;
	private String BDZH;
	private String LXSJ;
	private String YHLB;
	private String YZFS;
	private String SJHM;
	private String YHZH;
	private String SFZH;

	public String getBDBZ() {
		return BDBZ;
	}

	public void setBDBZ(String bDBZ) {
		BDBZ = bDBZ;
	}

	public String getBDZH() {
		return BDZH;
	}

	public void setBDZH(String bDZH) {
		BDZH = bDZH;
	}

	public String getLXSJ() {
		return LXSJ;
	}

	public void setLXSJ(String lXSJ) {
		LXSJ = lXSJ;
	}

	public String getYHLB() {
		return YHLB;
	}

	public void setYHLB(String yHLB) {
		YHLB = yHLB;
	}

	public String getYZFS() {
		return YZFS;
	}

	public void setYZFS(String yZFS) {
		YZFS = yZFS;
	}

	public String getSJHM() {
		return SJHM;
	}

	public void setSJHM(String sJHM) {
		SJHM = sJHM;
	}

	public String getYHZH() {
		return YHZH;
	}

	public void setYHZH(String yHZH) {
		YHZH = yHZH;
	}

	public String getSFZH() {
		return SFZH;
	}

	public void setSFZH(String sFZH) {
		SFZH = sFZH;
	}

    @Override
    public String toString() {
        return "BindUserIdJsonRequestEntity [BDBZ=" + BDBZ + ", BDZH=" + BDZH
                + ", LXSJ=" + LXSJ + ", YHLB=" + YHLB + ", YZFS=" + YZFS
                + ", SJHM=" + SJHM + ", YHZH=" + YHZH + ", SFZH=" + SFZH + "]";
    }
    
    /**
     * Whatever JsonUtil returns is inserted unchanged as the NODEINFO1 value, so a result of
     * {"BDBZ":"1"} becomes {"REQUESTDATA": {"NODEINFO1":{"BDBZ":"1"}}}.
     */
    public static String toJson(BindUserIdJsonRequestEntity entity) {
        String jsonStr="{\"REQUESTDATA\": {\"NODEINFO1\":";
        String loginJsonStr = JsonUtil.getJsonStringByEntity(entity);
        // If JsonUtil returns null, this toString call throws a NullPointerException.
        jsonStr+=loginJsonStr.toString();
        jsonStr+="}}";
        return jsonStr;
	}
	
}
