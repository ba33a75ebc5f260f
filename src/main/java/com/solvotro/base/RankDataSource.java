/*
 * A shared instance, created lazily, keeps the user's circle fields and the three board lists for
 * every caller of getInstance. isInGroup doubles as the circle id: setGroupId writes it to both
 * isInGroup and groupNumber, while setIsInGroup changes only the state. Several fields are typed
 * Object and are kept as given.
 */
package com.solvotro.base;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own circle (its id is the membership state: 0 none, below 0 applied) and the three
 * rank boards of the circle page. One instance for the process.
 */
public final class RankDataSource {
	private static RankDataSource instance;
	private int isInGroup;
	private Object groupNumber;
	private Object groupName;
	private Object figure;
	private int groupMax;
	private Object memberCount;
	private String imageUrl;
	/**
	 * The lists start empty rather than null, so the getters return an empty list before any
	 * setter runs; each setter replaces its list with the given reference.
	 */
	private List<FriendInfo> dayList = new ArrayList<FriendInfo>();
	private List<FriendInfo> profitList = new ArrayList<FriendInfo>();
	private List<FriendInfo> bonusList = new ArrayList<FriendInfo>();

	/**
	 * Every later call returns the same instance, so state set by one caller is seen by all the
	 * others until it is overwritten.
	 */
	public static RankDataSource getInstance() {
		if (instance == null) {
			instance = new RankDataSource();
		}
		return instance;
	}

	public final int getIsInGroup() {
		return isInGroup;
	}

	/** Rows of the boards can be joined while this is 0. */
	public final int getSelectedIndex() {
		// Returns the same value as getIsInGroup, whether that is a positive circle id, a negative
		// applied marker or 0.
		return isInGroup;
	}

	public final void setIsInGroup(int isInGroup) {
		this.isInGroup = isInGroup;
	}

	public final void setGroupId(Integer groupId) {
		// Unboxes groupId, so null throws NullPointerException; setGroupId(37), for example, makes
		// getIsInGroup and getGroupNumber both report 37.
		isInGroup = groupId;
		groupNumber = groupId;
	}

	public final Object getGroupNumber() {
		return groupNumber;
	}

	public final void setGroupNumber(Object groupNumber) {
		this.groupNumber = groupNumber;
	}

	public final String getGroupName() {
		// Converts whatever object was stored with toString, and returns null when nothing was
		// set.
		return groupName == null ? null : groupName.toString();
	}

	public final void setGroupName(Object groupName) {
		this.groupName = groupName;
	}

	public final Object getFigure() {
		return figure;
	}

	public final void setFigure(Object figure) {
		this.figure = figure;
	}

	public final void setGroupMax(Integer groupMax) {
		this.groupMax = groupMax;
	}

	public final void setUserCount(Integer userCount) {
		memberCount = userCount;
	}

	public final void setMemberCount(Object memberCount) {
		this.memberCount = memberCount;
	}

	public final String getImageurl() {
		return imageUrl;
	}

	public final void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public final void setImageurl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public final List<FriendInfo> getDayRankList() {
		return dayList;
	}

	public final void setDayList(List<FriendInfo> dayList) {
		this.dayList = dayList;
	}

	public final List<FriendInfo> getWeekRankList() {
		return profitList;
	}

	public final void setProfitList(List<FriendInfo> profitList) {
		this.profitList = profitList;
	}

	public final List<FriendInfo> getMonthRankList() {
		return bonusList;
	}

	public final void setBonusList(List<FriendInfo> bonusList) {
		this.bonusList = bonusList;
	}
}
