/*
 * Handles replies on the handler the fragment passes to ResetPasswordThread: 0 logs in with the
 * phone and new password via LoginListener, while 3, -5 and 99 show the text in obj; other codes
 * are ignored.
 */
package com.solvotro.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.login.callback.LoginListener;

final class ResetPasswordHandler extends Handler {
	ResetPasswordHandler(ResetPasswordFragment restPasswordFragment) {
		super();
		this.fragment = restPasswordFragment;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 3:
			String str = (String) message.obj;
			Toast.makeText(this.fragment.getActivity(), str, Toast.LENGTH_SHORT).show();
			break;
		case 0:
			// confirmPassword is read when the reply arrives, and the text watcher rewrites it on
			// each edit, so it holds the field's text at that moment.
			if ((this.fragment.getActivity() instanceof LoginListener))
				((LoginListener) this.fragment.getActivity()).loginByType(
						this.fragment.phone, this.fragment.confirmPassword);
			break;
		case -5:
			str = (String) message.obj;
			Toast.makeText(this.fragment.getActivity(), str, Toast.LENGTH_SHORT).show();
			break;
		case 99:
			str = (String) message.obj;
			Toast.makeText(this.fragment.getActivity(), str, Toast.LENGTH_SHORT).show();
			break;
		}
	}

	final ResetPasswordFragment fragment;
}
