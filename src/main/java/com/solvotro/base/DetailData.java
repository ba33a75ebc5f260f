/*
 * Holds the user's own K-line rank, nickname and score together with the board's rows; the rank is
 * unboxed when set, so a null rank throws NullPointerException.
 */
package com.solvotro.base;

import java.util.List;

/**
 * K线排行: 自己的名次与数值, 及排行榜
 */
public final class DetailData {
	private String nick, value;
	private int rank;
	private Integer figure, playCnt;
	private List<PhotoItem> items;

	public String getName() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public int getRank() {
		return rank;
	}

	public void setTotalRank(Integer rank) {
		this.rank = rank;
	}

	public String getScore() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setFigure(Integer figure) {
		this.figure = figure;
	}

	public void setPlayCnt(Integer playCnt) {
		this.playCnt = playCnt;
	}

	public List<PhotoItem> getEntries() {
		// Returns the list given to setItems itself, or null until it is set.
		return items;
	}

	public void setItems(List<PhotoItem> items) {
		this.items = items;
	}
}
