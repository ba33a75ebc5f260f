/*
 * Shared watcher for both inputs that re-checks both fields after any edit and enables submit only
 * when both lengths fit.
 */
package com.solvotro.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class VerifyInputWatcher implements TextWatcher{

		VerifyInputWatcher(VerifyCodeFragment verifyCodeFragment) {
			super();
			this.fragment = verifyCodeFragment;
		}

		public final void afterTextChanged(Editable editable) {
			String phoneString = fragment.phoneInput.getText().toString();
			String codeString = fragment.codeInput.getText().toString();
			// Example: an 11-character number with code "12345" keeps submit off, while "123456"
			// turns it on, since the code must be longer than 5.
			if(11 == phoneString.length()) {
				// While counting, the code button keeps its waiting background.
				if(!fragment.counting) {
					fragment.codeButton.setBackgroundResource(R.drawable.code_btn_ready);
				}
				//再确定长度
				if(5 < codeString.length()) {
					fragment.canSubmit = true;
					fragment.submitText.setBackgroundResource(R.drawable.submit_btn_on);
				} else {
					fragment.canSubmit = false;
					fragment.submitText.setBackgroundResource(R.drawable.submit_btn_off);
				}
			}
			else {
				fragment.canSubmit = false;
				fragment.submitText.setBackgroundResource(R.drawable.submit_btn_off);
			}
		}

		public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
		}

		public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
		}

		final VerifyCodeFragment fragment;
	}
