/*
 * Pairs a header title with a list of BillMonthEntity items. Only the default constructor exists,
 * so both fields start null, and getMonthList returns null until setMonthList is called.
 */
package com.brinevan.sc.ui.entity;

import java.util.List;

public class PowerBillMonthEntity {
	private List<BillMonthEntity> monthList;
	private String title;//表头标题
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public List<BillMonthEntity> getMonthList() {
		return monthList;
	}
	public void setMonthList(List<BillMonthEntity> monthList) {
		this.monthList = monthList;
	}
	@Override
	public String toString() {
		return "PowerBillMonthEntity [title=" + title + ", monthList="
				+ monthList + "]";
	}
	
}
