/*
 * Hides the main screen's root layout whenever the dialog it is attached to is dismissed.
 */
package com.solvotro.activity;

import android.content.DialogInterface;
import android.view.View;

final class MainDismissListener implements DialogInterface.OnDismissListener {

	final MainActivity activity;

	MainDismissListener(final MainActivity aMainActivity) {
		this.activity = aMainActivity;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		this.activity.rootLayout.setVisibility(View.GONE);
	}
}
