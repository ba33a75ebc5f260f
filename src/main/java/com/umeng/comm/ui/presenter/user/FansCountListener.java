/*
 * Fills the presenter's fans count from a local database query, writing and displaying it only
 * when no nonzero count is stored yet and the result is positive.
 */
package com.umeng.comm.ui.presenter.user;

import com.umeng.comm.core.listeners.Listeners.SimpleFetchListener;

class FansCountListener extends SimpleFetchListener<Integer> {

	final UserProfilePresenter presenter;

	FansCountListener(UserProfilePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onComplete(Integer totalCount) {
		if (presenter.fansCount == 0 && totalCount > 0) {
			presenter.fansCount = totalCount;
			presenter.view.updateFansTextView(presenter.fansCount);
		}
	}

}
