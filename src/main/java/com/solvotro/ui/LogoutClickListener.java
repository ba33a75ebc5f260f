/*
 * Handles logout confirmation: it resets login state and clears the user, then closes the dialog,
 * opens the login screen and calls DataApplication.exit.
 */
package com.solvotro.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.solvotro.activity.loginActivity;
import com.solvotro.service.DataApplication;

/**
 * 安全退出 ，退出后回到登陆页面
 *
 */
final class LogoutClickListener implements View.OnClickListener {
	private final Dialog dialog;
	final AccountFragment fragment;

	LogoutClickListener(final AccountFragment fragment,final Dialog dialog) {
		this.dialog = dialog;
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v) {

		// The user is reset only if present, but the login screen opens either way.
		if (fragment.user != null) {
			fragment.user.setLoginState(0);
			fragment.user.clear();
		}
		dialog.dismiss();
		Intent intent = new Intent(fragment.context,
				loginActivity.class);
		fragment.context.startActivity(intent);
		DataApplication.exit();
	}
}
