/*
 * Holds one fee-query result as fourteen String fields, filled either one by one through setters
 * or all at once through the full constructor. It implements Serializable, so instances can go
 * through Java object streams as long as the class keeps the same serialVersionUID. Amounts,
 * counts and times are all text, so any arithmetic or date handling happens in callers.
 */
package com.brinevan.sc.entity.response;

import java.io.Serializable;

/**
 * @Description:    欠费查询Entity
 */
public class ArrearageInfoResEntity implements Serializable{

	/**
	 * A fixed ID lets previously serialized instances still load after fields are added; changing
	 * it makes reading those streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -8499198570903795577L;

	// 银行账号
	private String bankAccount;
	// 银行名称
	private String bankName;
	//抄表次数
	private String chaoBiaoCount;
	// 电量
	private String dianLian;
	// 本月欠费
	private String feeMoney;
	// 欠费月份
	private String feeMonth;
	// 上次累计欠费
	private String feeTotal;
	// 缴费状态类型
	private String jFeiStatusType;
	// 缴费时间
	private String jiaoFeiTime;
	// 缴费类型
	private String jiaoFeiType;
	// 用户号码
	private String loginCode;
	// 欠费查类型
	private String qianFeiQueryType;
	// 用户名称
	private String userName;
	// 滞纳金 
	private String zhiNaJin;
	
	/**
	 * Leaves every field null; it must be declared explicitly because defining the full
	 * constructor removes the implicit no-arg one.
	 */
	public ArrearageInfoResEntity() {
		super();
	}
	
	/**
	 * Arguments are positional and all Strings, so swapping two, say feeMoney and feeTotal, still
	 * compiles; callers must follow the field order above.
	 */
	public ArrearageInfoResEntity(String bankAccount, String bankName, String chaoBiaoCount, String dianLian,
			String feeMoney, String feeMonth, String feeTotal,
			String jFeiStatusType, String jiaoFeiTime, String jiaoFeiType,
			String loginCode, String qianFeiQueryType, String userName,
			String zhiNaJin) {
		super();
		// Each argument is stored without any check, so nulls are kept as is.
		this.bankAccount = bankAccount;
		this.bankName = bankName;
		this.chaoBiaoCount = chaoBiaoCount;
		this.dianLian = dianLian;
		this.feeMoney = feeMoney;
		this.feeMonth = feeMonth;
		this.feeTotal = feeTotal;
		this.jFeiStatusType = jFeiStatusType;
		this.jiaoFeiTime = jiaoFeiTime;
		this.jiaoFeiType = jiaoFeiType;
		this.loginCode = loginCode;
		this.qianFeiQueryType = qianFeiQueryType;
		this.userName = userName;
		this.zhiNaJin = zhiNaJin;
	}

	public String getBankAccount() {
		return bankAccount;
	}
	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}
	public String getBankName() {
		return bankName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public String getChaoBiaoCount() {
		return chaoBiaoCount;
	}
	public void setChaoBiaoCount(String chaoBiaoCount) {
		this.chaoBiaoCount = chaoBiaoCount;
	}
	public String getDianLian() {
		return dianLian;
	}
	public void setDianLian(String dianLian) {
		this.dianLian = dianLian;
	}
	public String getFeeMoney() {
		return feeMoney;
	}
	public void setFeeMoney(String feeMoney) {
		this.feeMoney = feeMoney;
	}
	public String getFeeMonth() {
		return feeMonth;
	}
	public void setFeeMonth(String feeMonth) {
		this.feeMonth = feeMonth;
	}
	public String getFeeTotal() {
		return feeTotal;
	}
	public void setFeeTotal(String feeTotal) {
		this.feeTotal = feeTotal;
	}
	/**
	 * JavaBeans introspection keeps the lowercase j, so this getter and its setter expose a
	 * property named jFeiStatusType.
	 */
	public String getjFeiStatusType() {
		return jFeiStatusType;
	}
	public void setjFeiStatusType(String jFeiStatusType) {
		this.jFeiStatusType = jFeiStatusType;
	}
	public String getJiaoFeiTime() {
		return jiaoFeiTime;
	}
	public void setJiaoFeiTime(String jiaoFeiTime) {
		this.jiaoFeiTime = jiaoFeiTime;
	}
	public String getJiaoFeiType() {
		return jiaoFeiType;
	}
	public void setJiaoFeiType(String jiaoFeiType) {
		this.jiaoFeiType = jiaoFeiType;
	}
	public String getLoginCode() {
		return loginCode;
	}
	public void setLoginCode(String loginCode) {
		this.loginCode = loginCode;
	}
	public String getQianFeiQueryType() {
		return qianFeiQueryType;
	}
	public void setQianFeiQueryType(String qianFeiQueryType) {
		this.qianFeiQueryType = qianFeiQueryType;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getZhiNaJin() {
		return zhiNaJin;
	}
	public void setZhiNaJin(String zhiNaJin) {
		this.zhiNaJin = zhiNaJin;
	}
	@Override
	public String toString() {
		// Prints every field, bankAccount included, and null fields appear as the word null.
		return "ArrearageInfoResEntity [bankAccount=" + bankAccount
				+ ", bankName=" + bankName + ", chaoBiaoCount=" + chaoBiaoCount
				+ ", dianLian=" + dianLian + ", feeMoney=" + feeMoney
				+ ", feeMonth=" + feeMonth + ", feeTotal=" + feeTotal
				+ ", jFeiStatusType=" + jFeiStatusType + ", jiaoFeiTime="
				+ jiaoFeiTime + ", jiaoFeiType=" + jiaoFeiType + ", loginCode="
				+ loginCode + ", qianFeiQueryType=" + qianFeiQueryType
				+ ", userName=" + userName + ", zhiNaJin=" + zhiNaJin + "]";
	}
	
}
