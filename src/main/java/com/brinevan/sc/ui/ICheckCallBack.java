package com.brinevan.sc.ui;

/**
 * 校验结果回调
 */
public interface ICheckCallBack {
	/**
	 * 接口回调
	 * 
	 * @param errorCode
	 *            校验结果
	 */
	public void checkCallBack(int errorCode);
}
