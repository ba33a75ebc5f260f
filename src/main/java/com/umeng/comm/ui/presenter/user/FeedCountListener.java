/*
 * Fills the presenter's feed count from a local database query; a result of zero, or a count
 * already set, leaves both the field and the label untouched.
 */
package com.umeng.comm.ui.presenter.user;

import com.umeng.comm.core.listeners.Listeners.SimpleFetchListener;

class FeedCountListener extends SimpleFetchListener<Integer> {

	final UserProfilePresenter presenter;

	FeedCountListener(UserProfilePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onComplete(Integer totalCount) {
		if (presenter.feedCount == 0 && totalCount > 0) {
			presenter.feedCount = totalCount;
			presenter.view.updateFeedTextView(presenter.feedCount);
		}
	}

}
