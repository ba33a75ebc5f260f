/*
 * Shows the outcome of ModifyPasswordThread for PasswordChangeFragment. Codes 2, 5 and 99 toast
 * the String in msg.obj. Code 0 toasts a fixed success text and navigates back when the host
 * implements ActivityCallback. Any other code is ignored.
 */
package com.solvotro.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fragment.host.ActivityCallback;

final class PasswordChangeHandler extends Handler {
	final PasswordChangeFragment owner;
	private String tip;

	PasswordChangeHandler(PasswordChangeFragment ui) {
		this.owner = ui;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 5:
			tip = (String) msg.obj;
			Toast.makeText(owner.getActivity(), tip,
					Toast.LENGTH_SHORT).show();
			break;
		case 0:
			Toast.makeText(owner.getActivity(), "修改成功",
					Toast.LENGTH_SHORT).show();
			if (owner.getActivity() instanceof ActivityCallback) {
				((ActivityCallback) owner.getActivity()).navigateBack();
			}
			break;
		case 2:
			tip = (String) msg.obj;
			Toast.makeText(owner.getActivity(), tip,
					Toast.LENGTH_SHORT).show();
			break;
		case 99:
			tip = (String) msg.obj;
			Toast.makeText(owner.getActivity(), tip,
					Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
