/*
 * Orders feeds newest first by comparing their addTime values in reverse.
 */
package com.umeng.comm.ui.presenter.user;

import com.umeng.comm.core.beans.FeedItem;

import java.util.Comparator;

/**
 * 话题以addTime倒序比较
 */
class FeedTimeComparator implements Comparator {
    final FeedListPresenter presenter;

    FeedTimeComparator(FeedListPresenter presenter) {
        this.presenter = presenter;
    }

    public int compareByAddTime(final FeedItem f1, final FeedItem f2) {
        // The arguments are swapped, so the later addTime sorts first.
        return f2.addTime.compareTo(f1.addTime);
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Elements must be FeedItem; any other type throws ClassCastException.
        return compareByAddTime((FeedItem) o1, (FeedItem) o2);
    }
}
