/*
 * Supplies the followed-user count from the local database only as a first value: once followCount
 * is nonzero, later results are ignored and the label stays as it is.
 */
package com.umeng.comm.ui.presenter.user;

import com.umeng.comm.core.listeners.Listeners.SimpleFetchListener;

class FollowCountListener extends SimpleFetchListener<Integer> {

	final UserProfilePresenter presenter;

	FollowCountListener(UserProfilePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onComplete(Integer totalCount) {
		if (presenter.followCount == 0 && totalCount > 0) {
			presenter.followCount = totalCount;
			presenter.view.updateFollowTextView(presenter.followCount);
		}
	}
}
