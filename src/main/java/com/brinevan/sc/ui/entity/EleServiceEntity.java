/*
 * Pairs an int image id with a display text; with only the default constructor, imgId starts at 0
 * and tvText at null until set.
 */
package com.brinevan.sc.ui.entity;

public class EleServiceEntity {
	private int imgId;
	private String tvText;
	public int getImgId() {
		return imgId;
	}
	public void setImgId(int imgId) {
		this.imgId = imgId;
	}
	public String getTvText() {
		return tvText;
	}
	public void setTvText(String tvText) {
		this.tvText = tvText;
	}
	@Override
	public String toString() {
		return "EleServiceEntity [imgId=" + imgId + ", tvText=" + tvText + "]";
	}
	
	
	
}
