/*
 * Sorts by rank number in ascending order, so rank 1 comes before rank 2 and the best trader
 * leads.
 */
package com.common.util;

import com.solvotro.base.RankUser;

import java.util.Comparator;

/**
 * Traders by rank, the best first.
 */
public final class RankUserComparator implements Comparator<RankUser> {
	@Override
	public int compare(RankUser a, RankUser b) {
		return Integer.valueOf(a.getRank()).compareTo(Integer.valueOf(b.getRank()));
	}
}
