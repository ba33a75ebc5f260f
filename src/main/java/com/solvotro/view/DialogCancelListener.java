/*
 * Click handler that dismisses the dialog it was built with.
 */
package com.solvotro.view;

import android.app.Dialog;
import android.view.View;

/**
 * Closes BsControlView's price-limit dialog.
 */
final class DialogCancelListener implements View.OnClickListener {
	final BsControlView view;
	private final Dialog dialog;

	DialogCancelListener(BsControlView view, Dialog dialog) {
		this.view = view;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// dismiss, unlike hide, fires the dialog's OnDismissListener if one is set.
		dialog.dismiss();
	}
}
