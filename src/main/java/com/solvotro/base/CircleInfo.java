package com.solvotro.base;

/**
 * A member of a circle, or a request to join it.
 */
public final class CircleInfo {
	private String userId;
	private String nickname;
	private String gold;

	public final String getUserId() {
		return userId;
	}

	public final void setUserId(String userId) {
		this.userId = userId;
	}

	public final String getNickname() {
		return nickname;
	}

	public final void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public final String getGold() {
		return gold;
	}

	public final void setGold(String gold) {
		this.gold = gold;
	}

	private int onlineState;

	public final void setOnlineState(int onlineState) {
		this.onlineState = onlineState;
	}
}
