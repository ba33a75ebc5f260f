// Stand-in for the community SDK's com.umeng.comm.ui.presenter.user.ProfileEventReceiver: the profile page's receiver; no event changes the page here.
package com.umeng.comm.ui.presenter.user;

import com.umeng.comm.ui.event.Events;

class ProfileEventReceiver extends Events.EventReceiver {

	final UserProfilePresenter presenter;

	ProfileEventReceiver(UserProfilePresenter presenter) {
		this.presenter = presenter;
	}
}
