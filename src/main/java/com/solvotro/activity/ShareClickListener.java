/*
 * Starts the upload of the saved screenshot, found at the path in shareTitleExtra, only while no
 * share has been requested; the share view is shown on every click.
 */
package com.solvotro.activity;

import android.view.View;

import java.io.File;

final class ShareClickListener implements View.OnClickListener {

	final GameResultActivity activity;

	ShareClickListener(final GameResultActivity gameResultActivity) {
		this.activity = gameResultActivity;
	}

	@Override
	public final void onClick(final View view) {
		// 分享控制
		if (!this.activity.shareRequested) {
			File file = new File(this.activity.shareTitleExtra);
			this.activity.startShareFileThread(file);
		}
		this.activity.showShare();
	}
}
