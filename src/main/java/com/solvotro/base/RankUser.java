/*
 * Holds one trader's values as server strings plus an int subscribe flag. Several getters are
 * aliases that return the same field: getUserId and getUid, getName and getNickName, and
 * getImageId and getImageKey.
 */
package com.solvotro.base;

/**
 * A trader of the rank list: id, nickname, rank, yield, avatar and whether one subscribes to them
 * (1) or not (0).
 */
public final class RankUser {
	private String userId;
	private String nick;
	private String rank;
	private String profit;
	private String imageUrl;
	private String figure;
	/**
	 * Starts at 0, meaning not subscribed, until setSubscribe stores 1.
	 */
	private int subscribe;

	public final String getUserId() {
		return userId;
	}

	public final String getUid() {
		return userId;
	}

	public final void setUserId(String userId) {
		this.userId = userId;
	}

	public final String getName() {
		return nick;
	}

	public final String getNickName() {
		return nick;
	}

	public final void setNick(String nick) {
		this.nick = nick;
	}

	public final String getRank() {
		return rank;
	}

	public final void setRank(String rank) {
		this.rank = rank;
	}

	/** 收益率, a fraction */
	public final String getYieldRate() {
		return profit;
	}

	public final void setProfit(String profit) {
		this.profit = profit;
	}

	/** The uploaded avatar's name ("null" when there is none) */
	public final String getImageId() {
		// The "null" marker is text, not a Java null, so test it with "null".equals before
		// choosing between this and getFigureId.
		return imageUrl;
	}

	public final String getImageKey() {
		return imageUrl;
	}

	public final void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/** The built-in avatar's key */
	public final String getFigureId() {
		return figure;
	}

	public final void setFigure(String figure) {
		this.figure = figure;
	}

	public final int getSubscribeState() {
		return subscribe;
	}

	public final void setSubscribe(int subscribe) {
		this.subscribe = subscribe;
	}
}
