/*
 * Holds a notice's text, which defaults to empty strings, and its integer id and unread flag;
 * setters fill them, and getDetail returns the content while getUnread returns isNew.
 */
package com.solvotro.base;

/**
 * A notice of the message centre (GetAnnouncement).
 */
public final class MessageItem {
	private String title = "", content = "", issueTime = "";
	/**
	 * Both start at 0, so a notice built without setIsNew reads as already read.
	 */
	private int noticeId, isNew;

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	public final void setIssueTime(String issueTime) {
		this.issueTime = issueTime;
	}

	public final void setNoticeId(int noticeId) {
		this.noticeId = noticeId;
	}

	public final void setIsNew(int isNew) {
		this.isNew = isNew;
	}

	public final String getTitle() {
		return title;
	}

	public final String getDetail() {
		return content;
	}

	public final String getTime() {
		return issueTime;
	}

	public final int getId() {
		return noticeId;
	}

	/** Above 0 while the notice is unread. */
	public final int getUnread() {
		return isNew;
	}
}
