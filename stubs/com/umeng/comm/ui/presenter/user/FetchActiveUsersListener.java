// Stand-in for the community SDK's com.umeng.comm.ui.presenter.user.FetchActiveUsersListener: hands the active users to the presenter.
package com.umeng.comm.ui.presenter.user;

import com.umeng.comm.core.listeners.Listeners.SimpleFetchListener;
import com.umeng.comm.core.nets.responses.FansResponse;

class FetchActiveUsersListener extends SimpleFetchListener<FansResponse> {

	final RecommendUsersPresenter presenter;

	FetchActiveUsersListener(RecommendUsersPresenter presenter) {
		this.presenter = presenter;
	}

	/** A first load counts as a refresh. */
	@Override
	public void onComplete(FansResponse response) {
		presenter.handleRecommendResponse(response, true);
	}
}
