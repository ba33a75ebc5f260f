/*
 * Confirm-button listener for the join dialog raised by FriendCircleHandler message 9. It
 * dismisses the dialog, then starts ApplyGroupThread with the chosen circle's group id, using the
 * fragment's context and FriendCircleHandler.
 */
package com.solvotro.ui;

import android.app.Dialog;
import android.view.View;

import com.solvotro.base.FriendInfo;
import com.solvotro.task.ApplyGroupThread;

final class FriendJoinClickListener implements View.OnClickListener {
	private final Dialog dialog;
	private final FriendInfo applyInfo;
	final FriendCircleFragment fragment;

	FriendJoinClickListener(FriendCircleFragment c, Dialog dialog, FriendInfo info) {
		fragment = c;
		this.dialog = dialog;
		applyInfo = info;
	}

	public final void onClick(View paramView) {
		dialog.dismiss();
		new ApplyGroupThread(fragment.context, fragment.handler,
				applyInfo.getGroupId()).start();
	}
}
