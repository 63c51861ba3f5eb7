/*
 * Callback that receives an interface call's result as an untyped Object.
 */
package com.selmenix.mobile.network.iface.core;

public interface OnIfaceResultListenr {
	
	/**
	 * 接口返回的结果处理
	 * @param dataObj
	 */
	public void OnIfaceResult(Object dataObj);
}
