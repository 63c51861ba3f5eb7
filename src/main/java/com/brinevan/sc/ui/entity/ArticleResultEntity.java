/*
 * Wraps one article-list reply: a reply code, an error message, a record count and the list of
 * ArticleEntity items, all stored as given with no checking.
 */
package com.brinevan.sc.ui.entity;

import java.util.List;

public class ArticleResultEntity {
	private String ReplyCode;
	private String Errmsg;
	/**
	 * The count is a String kept apart from the list; nothing here ties it to the size of
	 * articleList.
	 */
	private String RecordCount;
	private List<ArticleEntity> articleList;
	
	public ArticleResultEntity() {
		super();
	}

	public ArticleResultEntity(String replyCode, String errmsg,
			String recordCount, List<ArticleEntity> articleList) {
		super();
		ReplyCode = replyCode;
		Errmsg = errmsg;
		RecordCount = recordCount;
		// The list reference is stored, not copied, so later changes to the caller's list show
		// through getArticleList.
		this.articleList = articleList;
	}

	public String getReplyCode() {
		return ReplyCode;
	}

	public void setReplyCode(String replyCode) {
		ReplyCode = replyCode;
	}

	public String getErrmsg() {
		return Errmsg;
	}

	public void setErrmsg(String errmsg) {
		Errmsg = errmsg;
	}

	public String getRecordCount() {
		return RecordCount;
	}

	public void setRecordCount(String recordCount) {
		RecordCount = recordCount;
	}

	public List<ArticleEntity> getArticleList() {
		return articleList;
	}

	public void setArticleList(List<ArticleEntity> articleList) {
		this.articleList = articleList;
	}

	@Override
	public String toString() {
		return "ActicleResultEntity [ReplyCode=" + ReplyCode + ", Errmsg="
				+ Errmsg + ", RecordCount=" + RecordCount + ", articleList="
				+ articleList + "]";
	}
	
}
