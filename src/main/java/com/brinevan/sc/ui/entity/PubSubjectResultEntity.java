/*
 * Wraps one topic-list reply: reply code, error message, record count and the list of
 * PubSubjectEntity items, each stored as given with no checking.
 */
package com.brinevan.sc.ui.entity;

import java.util.List;

public class PubSubjectResultEntity {
	private String ReplyCode;
	private String Errmsg;
	/**
	 * Unlike the article reply, the count is an int, so it reads 0 rather than null when never
	 * set, and nothing keeps it equal to the size of subjectList.
	 */
	private int RecordCount;
	private List<PubSubjectEntity> subjectList;
	
	public PubSubjectResultEntity() {
		super();
	}

	public PubSubjectResultEntity(String replyCode, String errmsg,
			int recordCount, List<PubSubjectEntity> subjectList) {
		super();
		ReplyCode = replyCode;
		Errmsg = errmsg;
		RecordCount = recordCount;
		// The list is kept by reference, not copied; changes to the caller's list show through
		// getSubjectList.
		this.subjectList = subjectList;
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

	public int getRecordCount() {
		return RecordCount;
	}

	public void setRecordCount(int recordCount) {
		RecordCount = recordCount;
	}

	public List<PubSubjectEntity> getSubjectList() {
		return subjectList;
	}

	public void setSubjectList(List<PubSubjectEntity> subjectList) {
		this.subjectList = subjectList;
	}

	@Override
	public String toString() {
		return "PubSubjectResultEntity [ReplyCode=" + ReplyCode + ", Errmsg="
				+ Errmsg + ", RecordCount=" + RecordCount + ", subjectList="
				+ subjectList + "]";
	}
	
}
