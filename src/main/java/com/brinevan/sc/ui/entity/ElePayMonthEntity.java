/*
 * Serializable row for one month of arrears that keeps month, dianliang, money and status as plain
 * strings with getters and setters; none of them is parsed or checked here, and ElePayEntity holds
 * a list of these rows.
 */
package com.brinevan.sc.ui.entity;

import java.io.Serializable;

/**
 * 欠费月份：月份、电量、金额、状态
 */
public class ElePayMonthEntity implements Serializable {
	private String month;
	private String dianliang;
	private String money;
	private String status;

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getDianliang() {
		return dianliang;
	}

	public void setDianliang(String dianliang) {
		this.dianliang = dianliang;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
