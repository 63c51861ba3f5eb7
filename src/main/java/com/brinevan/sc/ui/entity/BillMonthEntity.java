/*
 * Read-only holder for a bill month's text and its payment flag.
 */
package com.brinevan.sc.ui.entity;

/**
 * 账单月份：月份文字与缴费标志
 */
public class BillMonthEntity {
	private String month;
	private String pay;//缴费标志

	public String getMonth() {
		return month;
	}

	public String getPay() {
		return pay;
	}
}
