/*
 * One row of a circle's member list or of its join requests, held as strings plus an int state.
 * The getters read the same few fields under member, request or status names, so the screen
 * decides which getter to call; no getter reads separate data.
 */
package com.solvotro.base;

/**
 * A member of a circle, or a request to join it.
 */
public final class CircleInfo {
	private String userId;
	private String nickname;
	private String gold;
	private String avatar;
	private String imageUrl;
	private String groupId;
	private int online;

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

	/** A request to join shows its text as the title and its time as the count. */
	public final String getTitle() {
		// Returns gold; getWeekGold reads the same field for a member row.
		return gold;
	}

	public final String getMemberCount() {
		return nickname;
	}

	public final String getId() {
		return userId;
	}

	public final String getName() {
		return nickname;
	}

	public final String getWeekGold() {
		return gold;
	}

	public final String getFigure() {
		return avatar;
	}

	public final String getFigureId() {
		return avatar;
	}

	public final void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public final String getImageName() {
		return imageUrl;
	}

	public final String getCacheKey() {
		// Same field as getImageName.
		return imageUrl;
	}

	public final void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public final void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	/** 1 online, 0 offline. */
	public final int getStatus() {
		// Defaults to 0, so a row counts as offline until one of the three setters runs.
		return online;
	}

	public final int getOnlineStatus() {
		return online;
	}

	/**
	 * The same online field, read as a verification state.
	 */
	public final int getVerifyState() {
		return online;
	}

	public final void setStatus(int online) {
		this.online = online;
	}

	public final void setOnlineState(int online) {
		this.online = online;
	}

	public final void setOnline(int online) {
		this.online = online;
	}
}
