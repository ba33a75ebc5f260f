/*
 * Keeps PasswordChangeFragment's copied texts and submit state in step with its three inputs.
 * After any change it reads all three fields. Only when each has at least 6 characters does it
 * switch the submit background on and allow submission.
 */
package com.solvotro.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 监听密码修改框的EditText
 *
 */
final class PasswordWatcher implements TextWatcher {
	final PasswordChangeFragment owner;

	PasswordWatcher(PasswordChangeFragment ui) {
		this.owner = ui;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		this.owner.originalPassword = this.owner.originalPasswordInput.getText()
				.toString();
		this.owner.confirmPassword = this.owner.confirmPasswordInput.getText()
				.toString();
		this.owner.newPassword = this.owner.newPasswordInput.getText()
				.toString();
		// For example, "12345", "abcdef", "abcdef" fails on the first length of 5, so the button
		// shows submit_btn_off and canSubmit becomes false.
		if ((this.owner.originalPassword.length() >= 6)
				&& (this.owner.confirmPassword.length() >= 6)
				&& (this.owner.newPassword.length() >= 6)) {
			this.owner.submitButton
					.setBackgroundResource(R.drawable.submit_btn_on);
			this.owner.canSubmit = true;
		} else {
			this.owner.canSubmit = false;
			this.owner.submitButton
					.setBackgroundResource(R.drawable.submit_btn_off);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence text, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence text, int start, int before,
			int count) {
	}
}
