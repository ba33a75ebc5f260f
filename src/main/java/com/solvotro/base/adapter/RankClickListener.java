/*
 * Avatar click handler for a ranking row: only when getIsInGroup returns 0 on the adapter's user
 * settings does it send message 9 carrying the friend to the adapter's handler.
 */
package com.solvotro.base.adapter;

import android.os.Message;
import android.view.View;

import com.solvotro.base.FriendInfo;

final class RankClickListener implements View.OnClickListener {
	private final FriendInfo friend;
	final RankListAdapter adapter;
	RankClickListener(RankListAdapter adapter, FriendInfo info) {
		this.adapter = adapter;
		this.friend = info;
	}

	@Override
	public final void onClick(View paramView) {
		if (adapter.userSettings.getIsInGroup() == 0) {
			Message msg = adapter.handler.obtainMessage();
			msg.what = 9;
			msg.obj = friend;
			adapter.handler.sendMessage(msg);
		}
	}
}
