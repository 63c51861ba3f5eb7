/*
 * Holds one topic record of four strings, kept exactly as received with no checks, so the image
 * URL is not validated and any field left unset stays null.
 */
package com.brinevan.sc.ui.entity;

public class PubSubjectEntity {
	/**
	 * 专题编号
	 */
	private String SUBJECT_ID;
	/**
	 * 专题标题
	 */
	private String SUBJECT;
	/**
	 * 专题内容
	 */
	private String SUBJECT_INFO;
	/**
	 * 专题图片URL
	 */
	private String IMAGE_URL;
	
	public PubSubjectEntity() {
		super();
	}

	/**
	 * Arguments are positional Strings in field order: id, title, content, image URL. Swapping two
	 * still compiles and fills the wrong fields.
	 */
	public PubSubjectEntity(String sUBJECT_ID, String sUBJECT,
			String sUBJECT_INFO, String iMAGE_URL) {
		super();
		SUBJECT_ID = sUBJECT_ID;
		SUBJECT = sUBJECT;
		SUBJECT_INFO = sUBJECT_INFO;
		IMAGE_URL = iMAGE_URL;
	}

	public String getSUBJECT_ID() {
		return SUBJECT_ID;
	}

	public void setSUBJECT_ID(String sUBJECT_ID) {
		SUBJECT_ID = sUBJECT_ID;
	}

	public String getSUBJECT() {
		return SUBJECT;
	}

	public void setSUBJECT(String sUBJECT) {
		SUBJECT = sUBJECT;
	}

	public String getSUBJECT_INFO() {
		return SUBJECT_INFO;
	}

	public void setSUBJECT_INFO(String sUBJECT_INFO) {
		SUBJECT_INFO = sUBJECT_INFO;
	}

	public String getIMAGE_URL() {
		return IMAGE_URL;
	}

	public void setIMAGE_URL(String iMAGE_URL) {
		IMAGE_URL = iMAGE_URL;
	}

	@Override
	public String toString() {
		// Unset fields print as the word null through string concatenation.
		return "PubSubjectEntity [SUBJECT_ID=" + SUBJECT_ID + ", SUBJECT="
				+ SUBJECT + ", SUBJECT_INFO=" + SUBJECT_INFO + ", IMAGE_URL="
				+ IMAGE_URL + "]";
	}
	
}
