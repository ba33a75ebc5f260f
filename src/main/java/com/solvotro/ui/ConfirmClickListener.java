/*
 * Confirm button of showConfirmDialog. It closes the dialog, then starts the worker for the chosen
 * mode with the fragment's handler, so results arrive at CircleDetailHandler.
 */
package com.solvotro.ui;

import android.app.Dialog;
import android.view.View;

import com.solvotro.base.CircleInfo;
import com.solvotro.task.MemberKicker;
import com.solvotro.task.QuitGroupThread;
import com.solvotro.task.DismissGroupThread;

final class ConfirmClickListener implements View.OnClickListener {

	private final CircleInfo member;

	private final Dialog dialog;
	private final int mode;
	
	final CircleDetailFragment owner;

	ConfirmClickListener(CircleDetailFragment fragment, Dialog dialog, int mode,
			CircleInfo member) {
		this.owner = fragment;
		this.dialog = dialog;
		this.mode = mode;
		this.member = member;
	}

	@Override
	public final void onClick(View v) {
		// Dismissing first makes ConfirmDismissListener hide the overlay before the request
		// starts.
		this.dialog.dismiss();
		if (1 == this.mode) { // 解散圈子
			new DismissGroupThread(this.owner.context, this.owner.handler).start();
		} else if (2 == this.mode) { // 退出圈子
			// The circle id must be a numeric string for parseInt.
			new QuitGroupThread(this.owner.context, this.owner.handler, Integer
					.parseInt(this.owner.circle.getCircleId())).start();
		} else { // 剔人
			// Every mode other than 1 and 2 ends here and needs a non-null member.
			new MemberKicker(this.owner.context, this.owner.handler, this.member
					.getId()).start();
		}
	}

}
