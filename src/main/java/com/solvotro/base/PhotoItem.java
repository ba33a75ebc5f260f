/*
 * Holds one board row filled by setters whose names partly differ from the getters: setTotalRank
 * feeds getRank, and setNick feeds getName.
 */
package com.solvotro.base;

/**
 * 排行榜的一条: 名次、昵称、头像与数值
 */
public final class PhotoItem {
	private int rank;
	private Integer figure;
	private String nick, value, imageUrl;

	public int getRank() {
		return rank;
	}

	public void setTotalRank(Integer rank) {
		this.rank = rank;
	}

	public Integer getFigure() {
		return figure;
	}

	public void setFigure(Integer figure) {
		this.figure = figure;
	}

	public String getName() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/** 头像图片名, 也是其缓存键 */
	public String getPhoto() {
		return imageUrl;
	}

	/**
	 * Returns the same image name as getPhoto, so rows that share an image also share this id.
	 */
	public String getId() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
