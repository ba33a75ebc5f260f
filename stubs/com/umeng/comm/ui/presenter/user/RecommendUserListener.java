// Stand-in for the community SDK's com.umeng.comm.ui.presenter.user.RecommendUserListener: the recommended-users receiver; no event changes the list here.
package com.umeng.comm.ui.presenter.user;

import com.umeng.comm.ui.event.EventReceiver;

class RecommendUserListener extends EventReceiver {

	final RecommendUsersPresenter presenter;

	RecommendUserListener(RecommendUsersPresenter presenter) {
		this.presenter = presenter;
	}
}
