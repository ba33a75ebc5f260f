// Stand-in for the community SDK's com.umeng.comm.ui.presenter.user.UnfollowUserListener: the result of unfollowing a recommended user.
package com.umeng.comm.ui.presenter.user;

import android.widget.ToggleButton;

import com.umeng.comm.core.beans.CommUser;

class UnfollowUserListener extends FollowUserListener {

	UnfollowUserListener(RecommendUsersPresenter presenter, ToggleButton toggleButton, CommUser user) {
		super(toggleButton, user, false);
	}
}
