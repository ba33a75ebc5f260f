/*
 * Handles only what 1, whose obj must be a URL string; the URL is loaded into the activity's
 * notice fragment, which must be a WebFragment. Other codes go straight to the base handler.
 */
package com.solvotro.activity;

import android.os.Handler;
import android.os.Message;

import com.solvotro.ui.WebFragment;

final class KlineMessageHandler extends Handler {

	final KlineMainActivity activity;

	KlineMessageHandler(final KlineMainActivity bmla) {
		this.activity = bmla;
	}

	@Override
	public final void handleMessage(final Message message) {
		switch (message.what) {
		case 1:
			String content = (String) message.obj;
			WebFragment wf = (WebFragment) this.activity.noticeFragment;
			wf.setUrl(content);
			break;

		}
		super.handleMessage(message);
	}
}
