/*
 * Applies a fetched user profile to the presenter: it sets the follow toggle, copies the three
 * server counts into the presenter's fields, and pushes them and the user info to the view.
 */
package com.umeng.comm.ui.presenter.user;

import android.text.TextUtils;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.listeners.Listeners.FetchListener;
import com.umeng.comm.core.nets.responses.ProfileResponse;
import com.umeng.comm.core.nets.uitls.NetworkUtils;
import com.umeng.comm.core.utils.Log;

class ProfileListener implements FetchListener<ProfileResponse> {

	final UserProfilePresenter presenter;

	ProfileListener(UserProfilePresenter presenter) {
		this.presenter = presenter;
	}

	public void onStart() {
	}

	public void onComplete(ProfileResponse response) {
		if (NetworkUtils.handleResponseAll(response)) {
			return;
		}

		// 设置关注按钮的状态
		presenter.view.setToggleButtonStatus(response.hasFollowed);
		CommUser profile = response.result;
		Log.d("", "### 用户信息 : " + response.toString());
		// An empty id stops here after the toggle is set, so the counts and the user info keep
		// their earlier values.
		if (TextUtils.isEmpty(profile.id)) {
			return;
		}
		// 设置几个有用的统计数量
		presenter.feedCount = response.mFeedsCount;
		presenter.followCount = response.mFollowedUserCount;
		presenter.fansCount = response.mFansCount;

		// 加载用户信息
		presenter.view.setupUserInfo(profile);
		presenter.view.updateFansTextView(presenter.fansCount);
		presenter.view.updateFeedTextView(presenter.feedCount);
		presenter.view.updateFollowTextView(presenter.followCount);
	}

}
