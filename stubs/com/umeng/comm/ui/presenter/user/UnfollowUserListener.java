// Stand-in for the community SDK's com.umeng.comm.ui.presenter.user.UnfollowUserListener: the result of unfollowing a recommended user.
package com.umeng.comm.ui.presenter.user;

import android.widget.ToggleButton;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.db.ctrl.impl.DatabaseAPI;
import com.umeng.comm.core.listeners.Listeners.SimpleFetchListener;
import com.umeng.comm.core.nets.Response;
import com.umeng.comm.core.nets.uitls.NetworkUtils;
import com.umeng.comm.core.utils.ToastMsg;

class UnfollowUserListener extends SimpleFetchListener<Response> {

	final RecommendUsersPresenter presenter;
	final ToggleButton toggleButton;
	final CommUser user;

	UnfollowUserListener(RecommendUsersPresenter presenter, ToggleButton toggleButton, CommUser user) {
		this.presenter = presenter;
		this.toggleButton = toggleButton;
		this.user = user;
	}

	/** On success the local follow table follows suit; on failure the button goes back. */
	@Override
	public void onComplete(Response response) {
		if (NetworkUtils.handleResponseComm(response)) {
			return;
		}
		boolean isOK = response.errCode == 0;
		if (isOK) {
			DatabaseAPI.getInstance().getFollowDBAPI().unfollow(user);
		}
		toggleButton.setChecked(isOK == false);
		ToastMsg.showShortMsgByResName(isOK ? "umeng_comm_follow_cancel_success" : "umeng_comm_follow_user_failed");
	}
}
