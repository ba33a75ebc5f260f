/*
 * Attached to both password fields: after any edit it copies both texts into the fragment and
 * gives the confirm button its active background once each has more than 5 characters.
 */
package com.solvotro.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class ResetPasswordTextWatcher implements TextWatcher {
	ResetPasswordTextWatcher(ResetPasswordFragment restPasswordFragment) {
		this.fragment = restPasswordFragment;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		this.fragment.password = this.fragment.passwordInput.getText()
				.toString();
		this.fragment.confirmPassword = this.fragment.confirmInput.getText()
				.toString();
		// Only lengths are checked here; equality and allowed characters are checked in onClick.
		if ((this.fragment.password.length() > 5)
				&& (this.fragment.confirmPassword.length() > 5)) {
			this.fragment.submitButton
					.setBackgroundResource(R.drawable.register_login_selector);
			return;
		}
		this.fragment.submitButton
				.setBackgroundResource(R.drawable.btn_gradient_bule);
	}

	@Override
	public final void beforeTextChanged(CharSequence charSequence, int i,
			int j, int k) {
	}

	@Override
	public final void onTextChanged(CharSequence charSequence, int i, int j,
			int k) {
	}

	final ResetPasswordFragment fragment;
}
