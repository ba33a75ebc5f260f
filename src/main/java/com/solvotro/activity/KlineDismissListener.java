/*
 * Hides the activity's root layout whenever the dialog it is attached to is dismissed, whatever
 * caused the dismissal.
 */
package com.solvotro.activity;

import android.content.DialogInterface;
import android.view.View;

final class KlineDismissListener implements DialogInterface.OnDismissListener {

	final KlineMainActivity activity;

	KlineDismissListener(final KlineMainActivity ka) {
		this.activity = ka;
	}

	@Override
	public final void onDismiss(final DialogInterface dialog) {
		activity.rootLayout.setVisibility(View.GONE);

	}
}
