/*
 * Pairs a certificate code with its display name.
 */
package com.brinevan.sc.entity;

/**
 * 证件实体信息
 * 
 *
 */
public class CertInfo {
	private String certCode;
	private String certValue;
	
	public CertInfo() {
	}
	
	public CertInfo(String certCode, String certValue) {
		super();
		this.certCode = certCode;
		this.certValue = certValue;
	}
	
	public String getCertCode() {
		return certCode;
	}
	public void setCertCode(String certCode) {
		this.certCode = certCode;
	}
	public String getCertValue() {
		return certValue;
	}
	public void setCertValue(String certValue) {
		this.certValue = certValue;
	}

	/**
	 * Returns the display name rather than the code, so anything that shows this object through
	 * toString shows the name.
	 */
	@Override
	public String toString() {
		return certValue;
	}
}
