/*
 * Keeps two lists of RankUser in step: adding or removing a subscription first flips the subscribe
 * flag (1 on, 0 off) of every rank-list entry with that user id, then edits the subscribed list.
 * Both lists must be set before any other call, since every method reads them directly; getUsers
 * is a second name for getSubscribedList.
 */
package com.solvotro.base;

import java.util.List;

/**
 * The top traders and the traders one subscribes to (at most 6).
 */
public final class SubscribeList {
	private List<RankUser> rankList;
	private List<RankUser> subscribedList;

	public final List<RankUser> getRankList() {
		return rankList;
	}

	public final void setRankList(List<RankUser> rankList) {
		this.rankList = rankList;
	}

	public final List<RankUser> getSubscribedList() {
		return subscribedList;
	}

	public final List<RankUser> getUsers() {
		return subscribedList;
	}

	public final void setSubscribedList(List<RankUser> subscribedList) {
		this.subscribedList = subscribedList;
	}

	public final boolean isFull() {
		return subscribedList.size() >= 6;
	}

	public final void addUser(RankUser user) {
		setState(user.getUserId(), 1);
		subscribedList.add(user);
	}

	public final void removeUser(RankUser user) {
		setState(user.getUserId(), 0);
		// Walks backwards so that removing an element never shifts one not yet checked; every
		// entry with the same user id goes, duplicates included.
		for (int i = subscribedList.size() - 1; i >= 0; i--) {
			if (subscribedList.get(i).getUserId().equals(user.getUserId())) {
				subscribedList.remove(i);
			}
		}
	}

	/** Marks the trader in the rank list. */
	private void setState(String userId, int state) {
		for (RankUser u : rankList) {
			if (u.getUserId().equals(userId)) {
				u.setSubscribe(state);
			}
		}
	}
}
