/*
 * Dismisses its dialog on click; FriendCircleHandler uses it as the cancel button of the
 * join-confirmation dialog.
 */
package com.solvotro.ui;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	private final Dialog dialog;
	final FriendCircleFragment fragment;

	DismissClickListener(FriendCircleFragment c, Dialog d) {
		this.fragment = c;
		this.dialog = d;
	}

	public final void onClick(View view) {
		dialog.dismiss();
	}
}
