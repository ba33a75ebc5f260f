/*
 * Closes its dialog on click and does nothing else; FriendCircleHandler attaches it to the confirm
 * button of the join-requirements checklist.
 */
package com.solvotro.ui;

import android.app.Dialog;
import android.view.View;

final class CloseDialogClickListener2 implements View.OnClickListener {
	private final Dialog dialog;
	final FriendCircleFragment fragment;

	CloseDialogClickListener2(FriendCircleFragment c, Dialog dialog) {
		this.fragment = c;
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		dialog.dismiss();
	}
}
