/*
 * Serializable arrears record: a total amount string plus the list of monthly details, both
 * read-only here.
 */
package com.brinevan.sc.ui.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 欠费信息：总金额与各月明细
 */
public class ElePayEntity implements Serializable {
	private String total_money;
	private List<ElePayMonthEntity> listMonth;

	public String getTotal_money() {
		return total_money;
	}

	public List<ElePayMonthEntity> getListMonth() {
		return listMonth;
	}
}
