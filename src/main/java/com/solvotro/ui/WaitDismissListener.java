/*
 * Dismiss listener on the challenge wait dialog; it hides the overlay whether code 0, code 13 or
 * endChallengeWait closes the dialog.
 */
package com.solvotro.ui;

import android.content.DialogInterface;
import android.view.View;

final class WaitDismissListener implements DialogInterface.OnDismissListener {

	final CircleDetailFragment owner;

	WaitDismissListener(CircleDetailFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		this.owner.overlayLayout.setVisibility(View.GONE);
	}
}
