/*
 * Dismisses the activity's playCountDialog when the bound view is clicked.
 */
package com.solvotro.activity;

import android.view.View;

final class KlineDismissClickListener implements View.OnClickListener {

	final KlineMainActivity activity;

	KlineDismissClickListener(final KlineMainActivity ka) {
		this.activity = ka;
	}

	@Override
	public final void onClick(final View view) {
		activity.playCountDialog.dismiss();

	}
}
