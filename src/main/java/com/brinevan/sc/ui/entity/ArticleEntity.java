/*
 * Holds one article record as six plain strings, set through the all-field constructor or the
 * setters. Nothing is parsed or checked, so a publish time or image URL is kept exactly as
 * received, and any field left unset stays null. The class is Serializable, so an instance can be
 * written out whole by Java serialization.
 */
package com.brinevan.sc.ui.entity;

import java.io.Serializable;

public class ArticleEntity implements Serializable{
	/**
	 * A public constant whose value equals the simple class name; nothing in this class reads it.
	 */
	public static final String SER_KEY = "ArticleEntity";
	/**
	 * Fixed serialization version; changing it makes instances serialized under the old value fail
	 * to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -7768747020027156435L;
	
	/**
	 * 文章编号
	 */
	private String INFO_ID;
	/**
	 * 文章标题
	 */
	private String INFO_TITLE;
	/**
	 * 摘要
	 */
	private String REMARK;
	/**
	 * 发布时间
	 */
	private String PUBLISH_DATE;
	/**
	 * 大图URL
	 */
	private String LARGE_IMAGE_URL;
	/**
	 * 小图URL
	 */
	private String SMALL_IMAGE_URL;
	
	public ArticleEntity() {
		super();
	}

	/**
	 * All arguments are positional Strings, so two swapped arguments still compile. The order is
	 * id, title, summary, publish time, large image URL, small image URL.
	 */
	public ArticleEntity(String iNFO_ID, String iNFO_TITLE, String rEMARK,
			String pUBLISH_DATE, String lARGE_IMAGE_URL, String sMALL_IMAGE_URL) {
		super();
		INFO_ID = iNFO_ID;
		INFO_TITLE = iNFO_TITLE;
		REMARK = rEMARK;
		PUBLISH_DATE = pUBLISH_DATE;
		LARGE_IMAGE_URL = lARGE_IMAGE_URL;
		SMALL_IMAGE_URL = sMALL_IMAGE_URL;
	}

	public String getINFO_ID() {
		return INFO_ID;
	}

	public void setINFO_ID(String iNFO_ID) {
		INFO_ID = iNFO_ID;
	}

	public String getINFO_TITLE() {
		return INFO_TITLE;
	}

	public void setINFO_TITLE(String iNFO_TITLE) {
		INFO_TITLE = iNFO_TITLE;
	}

	public String getREMARK() {
		return REMARK;
	}

	public void setREMARK(String rEMARK) {
		REMARK = rEMARK;
	}

	public String getPUBLISH_DATE() {
		return PUBLISH_DATE;
	}

	public void setPUBLISH_DATE(String pUBLISH_DATE) {
		PUBLISH_DATE = pUBLISH_DATE;
	}

	public String getLARGE_IMAGE_URL() {
		return LARGE_IMAGE_URL;
	}

	public void setLARGE_IMAGE_URL(String lARGE_IMAGE_URL) {
		LARGE_IMAGE_URL = lARGE_IMAGE_URL;
	}

	public String getSMALL_IMAGE_URL() {
		return SMALL_IMAGE_URL;
	}

	public void setSMALL_IMAGE_URL(String sMALL_IMAGE_URL) {
		SMALL_IMAGE_URL = sMALL_IMAGE_URL;
	}
	@Override
	public String toString() {
		// Fields joined by string concatenation print as the word null when unset.
		return "ActicleEntity [INFO_ID=" + INFO_ID + ", INFO_TITLE="
				+ INFO_TITLE + ", REMARK=" + REMARK + ", PUBLISH_DATE="
				+ PUBLISH_DATE + ", LARGE_IMAGE_URL=" + LARGE_IMAGE_URL
				+ ", SMALL_IMAGE_URL=" + SMALL_IMAGE_URL + "]";
	}
	

}
