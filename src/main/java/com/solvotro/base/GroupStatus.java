/*
 * Holds the five numbers as plain ints filled by setters, while the getters read them back under
 * other names: getRequiredAmount pairs with setNeedTotalGold, and getJoinedState pairs with
 * setInGroup.
 */
package com.solvotro.base;

/**
 * What creating a circle needs (gold and month profit) against what the user has, and whether the
 * user is already in a circle (0 = not).
 */
public final class GroupStatus {
	private int needTotalGold;
	private int myTotalGold;
	private int inGroup;
	private int needMonthProfit;
	private int myMonthProfit;

	public final int getRequiredAmount() {
		return needTotalGold;
	}

	/**
	 * Takes an Integer that is unboxed on assignment, so passing null throws NullPointerException;
	 * every other setter in this class behaves the same.
	 */
	public final void setNeedTotalGold(Integer needTotalGold) {
		this.needTotalGold = needTotalGold;
	}

	public final int getCurrentAmount() {
		return myTotalGold;
	}

	public final void setMyTotalGold(Integer myTotalGold) {
		this.myTotalGold = myTotalGold;
	}

	public final int getJoinedState() {
		return inGroup;
	}

	public final void setInGroup(Integer inGroup) {
		this.inGroup = inGroup;
	}

	public final int getRequiredProfit() {
		return needMonthProfit;
	}

	public final void setNeedMonthProfit(Integer needMonthProfit) {
		this.needMonthProfit = needMonthProfit;
	}

	public final int getCurrentProfit() {
		return myMonthProfit;
	}

	public final void setMyMonthProfit(Integer myMonthProfit) {
		this.myMonthProfit = myMonthProfit;
	}
}
