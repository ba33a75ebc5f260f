// Stand-in for the community SDK's com.umeng.comm.ui.presenter.user.ProfileEventReceiver: the profile page's receiver; following or unfollowing the shown user changes its fans count.
package com.umeng.comm.ui.presenter.user;

import android.content.Intent;

import com.umeng.comm.ui.event.EventType;
import com.umeng.comm.ui.event.Events;

class ProfileEventReceiver extends Events.EventReceiver {

	final UserProfilePresenter presenter;

	ProfileEventReceiver(UserProfilePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onReceiveUser(Intent intent) {
		EventType type = getType(intent);
		boolean follow = type == EventType.TYPE_USER_FOLLOW;
		if ((follow || type == EventType.TYPE_USER_CANCEL_FOLLOW) && presenter.user.equals(getUser(intent))) {
			presenter.fansCount += follow ? 1 : -1;
			presenter.view.updateFansTextView(presenter.fansCount);
		}
	}
}
