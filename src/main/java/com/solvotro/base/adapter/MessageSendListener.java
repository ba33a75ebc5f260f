/*
 * Click handler for a reward row: unless Tool reports a fast double click, it sends message 22
 * carrying the reward to the adapter's handler, so a quick second tap sends nothing.
 */
package com.solvotro.base.adapter;

import android.os.Message;
import android.view.View;

import com.solvotro.base.RewardInfo;
import com.solvotro.service.Tool;

final class MessageSendListener implements View.OnClickListener {
	final RewardListAdapter adapter;
	private final RewardInfo reward;
	MessageSendListener(RewardListAdapter adapter, RewardInfo info) {
		this.adapter = adapter;
		this.reward = info;
	}

	@Override
	public final void onClick(View paramView) {
		if (!Tool.isFastDoubleClick()) {
			Message msg = adapter.handler.obtainMessage();
			msg.what = 22;
			msg.obj = reward;
			adapter.handler.sendMessage(msg);
		}
	}
}
