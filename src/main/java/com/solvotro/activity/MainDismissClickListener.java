/*
 * Click handler for the exit dialog, where action picks the outcome. With 1 it sets the login
 * state to 0, saves it if an account manager exists and calls DataApplication.exit(); any other
 * value just dismisses the dialog.
 */
package com.solvotro.activity;

import android.view.View;

import com.solvotro.service.DataApplication;

final class MainDismissClickListener implements View.OnClickListener {

	final MainActivity activity;
	private final int action;

	MainDismissClickListener(final MainActivity aMainActivity,
			final int aAction) {
		this.activity = aMainActivity;
		this.action = aAction;
	}

	@Override
	public final void onClick(View view) {
		if (this.action == 1) {
			if (this.activity.accountManager != null) {
				this.activity.accountManager.setLoginState(0);
				this.activity.accountManager.saveState();
			}
			DataApplication.exit();
		} else {
			this.activity.exitDialog.dismiss();
		}
	}
}
