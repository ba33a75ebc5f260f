/*
 * On click, dismisses the create-circle dialog first, then starts CreateGroupThread with the
 * owning fragment's context and its FriendCircleHandler, both read from the fragment at click
 * time.
 */
package com.solvotro.ui;

import android.app.Dialog;
import android.view.View;

import com.solvotro.task.CreateGroupThread;

final class ConfirmCircleClickListener implements View.OnClickListener {
	private final Dialog dialog;
	final FriendCircleFragment fragment;

	ConfirmCircleClickListener(FriendCircleFragment c, Dialog dialog) {
		this.fragment = c;
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		dialog.dismiss();
		new CreateGroupThread(this.fragment.context, this.fragment.handler)
				.start();
	}
}
