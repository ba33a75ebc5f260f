/*
 * Hides the owning fragment's overlay layout whenever the dialog it is attached to closes, by a
 * button or by the back key.
 */
package com.solvotro.ui;

import android.content.DialogInterface;
import android.view.View;

final class ActionDismissListener implements DialogInterface.OnDismissListener {

	final CircleDetailFragment owner;

	ActionDismissListener(CircleDetailFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		this.owner.overlayLayout.setVisibility(View.GONE);
	}

}
