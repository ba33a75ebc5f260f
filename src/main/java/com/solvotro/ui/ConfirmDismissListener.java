/*
 * Dismiss listener for the dialogs from showConfirmDialog; it hides the overlay however the dialog
 * closes, by either button or the back key.
 */
package com.solvotro.ui;

import android.content.DialogInterface;
import android.view.View;

final class ConfirmDismissListener implements DialogInterface.OnDismissListener {

	final CircleDetailFragment owner;

	ConfirmDismissListener(CircleDetailFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		this.owner.overlayLayout.setVisibility(View.GONE);
	}

}
