/*
 * Right-hand button of the confirm dialog: it only dismisses, and ConfirmDismissListener on that
 * dialog then hides the overlay.
 */
package com.solvotro.ui;

import android.app.Dialog;
import android.view.View;

final class ConfirmCancelListener implements View.OnClickListener {

	private final Dialog dialog;
	
	final CircleDetailFragment owner;

	ConfirmCancelListener(CircleDetailFragment fragment, Dialog dialog) {
		this.owner = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
	}

}
