package com.solvotro.base.adapter;

import android.view.View;

import com.solvotro.task.RewardRequest;

/**
 * Claims the login-days reward by sending the amount for the adapter's current day.
 */
final class RewardClickListener implements View.OnClickListener {
	private final String avartarRewards[];
	final RewardListAdapter adapter;
	RewardClickListener(RewardListAdapter adapter, String as[]) {
		this.adapter = adapter;
		this.avartarRewards = as;
	}

	@Override
	public final void onClick(View v) {
		int avartarReward;
		// Throws NumberFormatException if the amount at this index is not an integer.
		avartarReward = Integer.parseInt(avartarRewards[adapter.rewardIndex - 1]);
		new RewardRequest(adapter.context, adapter.handler, avartarReward)
				.start();
	}
}
