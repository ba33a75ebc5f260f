/*
 * Stores four message fields as strings that start empty, but only the content and the issue time
 * can be read back; getTime returns the issue time.
 */
package com.solvotro.base;

/**
 * A personal message of the message centre (GetMessage).
 */
public final class MessageInfo {
	private String content = "", giftId = "", issueTime = "", msgType = "";

	public final void setContent(String content) {
		this.content = content;
	}

	public final void setGiftId(String giftId) {
		this.giftId = giftId;
	}

	public final void setIssueTime(String issueTime) {
		this.issueTime = issueTime;
	}

	public final void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public final String getContent() {
		return content;
	}

	public final String getTime() {
		return issueTime;
	}
}
