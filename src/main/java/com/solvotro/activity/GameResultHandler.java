/*
 * Drives the result screen's loading state: what 1 shows a progress dialog, and what 2 closes it
 * if it is showing and then opens the share view.
 */
package com.solvotro.activity;

import android.os.Handler;
import android.os.Message;

final class GameResultHandler extends Handler {

	final GameResultActivity activity;

	GameResultHandler(final GameResultActivity gameResultActivity) {
		this.activity = gameResultActivity;
	}

	@Override
	public final void handleMessage(final Message message) {
		switch (message.what) {
		case 1:
			this.activity.showProgress("加载中.....");
			break;
		case 2:
			// Checked because a 2 can arrive without a prior 1, or after the dialog was already
			// closed.
			if (this.activity.progressDialog != null
					&& this.activity.progressDialog.isShowing()) {
				this.activity.progressDialog.cancel();
			}
			this.activity.showShare();
			break;

		}
		super.handleMessage(message);
	}
}
