/*
 * Sorts by descending getOnlineStatus, for example 1 before 0, and leaves ties equal.
 */
package com.solvotro.base;

import java.util.Comparator;

/**
 * Orders circle members: those online first.
 */
public final class MemberComparator implements Comparator<CircleInfo> {
	@Override
	public int compare(CircleInfo a, CircleInfo b) {
		return b.getOnlineStatus() - a.getOnlineStatus();
	}
}
