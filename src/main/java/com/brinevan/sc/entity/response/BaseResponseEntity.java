/*
 * Wraps one untyped RESPONSEDATA value; because it is Object, callers must check and cast it to
 * the shape they expect.
 */
package com.brinevan.sc.entity.response;

/**
 * @Description: 响应实体基类
 */
public class BaseResponseEntity {
	// 响应数据
	private Object RESPONSEDATA;

	public Object getRESPONSEDATA() {
		return RESPONSEDATA;
	}

	public void setRESPONSEDATA(Object rESPONSEDATA) {
		RESPONSEDATA = rESPONSEDATA;
	}

	@Override
	public String toString() {
		return "BaseResponseEntity [RESPONSEDATA=" + RESPONSEDATA + "]";
	}
	
}
