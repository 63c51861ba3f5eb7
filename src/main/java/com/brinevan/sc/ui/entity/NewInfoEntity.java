/*
 * Serializable news item that holds an int image id and title and content strings, all three read
 * and written through plain getters and setters.
 */
package com.brinevan.sc.ui.entity;

import java.io.Serializable;

/**
 * 资讯条目：图片、标题、内容
 */
public class NewInfoEntity implements Serializable {
	private int imageId;
	private String title;
	private String content;

	public int getImageId() {
		return imageId;
	}

	public void setImageId(int imageId) {
		this.imageId = imageId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
