/*
 * Confirm-button listener for RankHandler's join dialog. It dismisses the dialog, then starts
 * ApplyGroupThread with the chosen circle's group id, passing RankFragment's context and
 * RankHandler so the replies reach that fragment.
 */
package com.solvotro.ui;

import android.app.Dialog;
import android.view.View;

import com.solvotro.base.FriendInfo;
import com.solvotro.task.ApplyGroupThread;

final class RankJoinClickListener implements View.OnClickListener {
	private final Dialog dialog;
	private final FriendInfo applyInfo;
	final RankFragment fragment;

	RankJoinClickListener(RankFragment fragment, Dialog d,
			FriendInfo info) {
		this.fragment = fragment;
		this.dialog = d;
		this.applyInfo = info;
	}

	public final void onClick(View view) {
		dialog.dismiss();
		new ApplyGroupThread(fragment.context,
				fragment.handler, applyInfo.getGroupId()).start();
	}
}
