/*
 * Applies messages on the main thread. Code 1 loads its text as the web fragment's URL. Codes 2,
 * 3, -5 and 99 show their text as a toast. Any other code is ignored. Each handled code expects a
 * String in msg.obj.
 */
package com.solvotro.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solvotro.ui.WebFragment;

final class MimeMessageHandler extends Handler {
	final MimeMainActivity activity;

	MimeMessageHandler(MimeMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			String url = (String) msg.obj;
			((WebFragment) activity.webFragment).setUrl(url);
			break;
		// BindMobileThread's results: bound goes back to the account screen.
		case 10:
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
			activity.navigateBack();
			break;
		case 2:
		case 3:
		case -5:
		case 99:
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
			break;
		}
		super.handleMessage(msg);
	}
}
