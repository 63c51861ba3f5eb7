/*
 * Serializable holder for the one result string of a payment confirmation, read and written
 * through a getter and setter.
 */
package com.brinevan.sc.entity.response;

import java.io.Serializable;

/**
 * 支付确认结果
 */
public class PayConfirmEntity implements Serializable {
	private String result;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
