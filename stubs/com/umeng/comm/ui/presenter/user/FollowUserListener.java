// Stand-in for the community SDK's com.umeng.comm.ui.presenter.user.FollowUserListener: the result of following a recommended user.
package com.umeng.comm.ui.presenter.user;

import android.widget.ToggleButton;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.db.ctrl.impl.DatabaseAPI;
import com.umeng.comm.core.listeners.Listeners.SimpleFetchListener;
import com.umeng.comm.core.nets.Response;
import com.umeng.comm.core.nets.uitls.NetworkUtils;
import com.umeng.comm.core.utils.ToastMsg;

class FollowUserListener extends SimpleFetchListener<Response> {

	final ToggleButton toggleButton;
	final CommUser user;
	/** False for an unfollow. */
	final boolean follow;

	FollowUserListener(RecommendUsersPresenter presenter, ToggleButton toggleButton, CommUser user) {
		this(toggleButton, user, true);
	}

	FollowUserListener(ToggleButton toggleButton, CommUser user, boolean follow) {
		this.toggleButton = toggleButton;
		this.user = user;
		this.follow = follow;
	}

	/** On success the local follow table follows suit; on failure the button goes back. */
	@Override
	public void onComplete(Response response) {
		if (NetworkUtils.handleResponseComm(response)) {
			return;
		}
		boolean isOK = response.errCode == 0;
		if (isOK && follow) {
			DatabaseAPI.getInstance().getFollowDBAPI().follow(user);
		} else if (isOK) {
			DatabaseAPI.getInstance().getFollowDBAPI().unfollow(user);
		}
		toggleButton.setChecked(isOK == follow);
		ToastMsg.showShortMsgByResName(!isOK ? "umeng_comm_follow_user_failed"
				: follow ? "umeng_comm_follow_user_success" : "umeng_comm_follow_cancel_success");
	}
}
