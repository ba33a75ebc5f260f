/*
 * Click handler for the exit dialog. With action 1 it logs out (login state 0, saved when an
 * account manager exists), dismisses the dialog, starts the login screen and calls
 * DataApplication.exit(); any other action dismisses the dialog and finishes only the main
 * activity.
 */
package com.solvotro.activity;

import android.content.Intent;
import android.view.View;

import com.solvotro.service.DataApplication;

final class MainExitClickListener implements View.OnClickListener {

	final MainActivity activity;
	private final int action;

	MainExitClickListener(final MainActivity aMainActivity, final int aAction) {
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
			this.activity.exitDialog.dismiss();
			// 进入登录页面

			Intent intent0 = new Intent(this.activity.context,
					loginActivity.class);
			this.activity.context.startActivity(intent0);
			DataApplication.exit();
		} else {
			this.activity.exitDialog.dismiss();
			this.activity.finish();
		}
	}
}
