/*
 * Avatar click handler for a friend row: when the adapter's state is 0, it sends message 9
 * carrying the friend to the adapter's handler; in any other state the click does nothing.
 */
package com.solvotro.base.adapter;

import android.os.Message;
import android.view.View;

import com.solvotro.base.FriendInfo;

final class FriendClickListener implements View.OnClickListener {
	private final FriendInfo friend;
	final FriendsListAdapter adapter;
	FriendClickListener(FriendsListAdapter adapter, FriendInfo info) {
		this.adapter = adapter;
		this.friend = info;
	}

	@Override
	public final void onClick(View paramView) {
		if (adapter.state == 0) {
			Message msg = adapter.handler.obtainMessage();
			msg.what = 9;
			msg.obj = friend;
			adapter.handler.sendMessage(msg);
		}
	}
}
