/*
 * Ties the dialog's closing to the state of BsControlView.
 */
package com.solvotro.view;

import android.content.DialogInterface;
import android.view.View;

/**
 * Hides BsControlView's mask when its price-limit dialog closes, so the next one may open.
 */
final class DialogDismissListener implements DialogInterface.OnDismissListener {
	final BsControlView view;

	DialogDismissListener(BsControlView view) {
		this.view = view;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Runs on every dismissal, whether from a button, back or a touch outside, so the mask
		// goes whenever the dialog does.
		view.rootLayout.setVisibility(View.GONE);
	}
}
