/*
 * Closes the result screen and reports result code 30 with an empty intent, which the starting
 * activity receives in onActivityResult.
 */
package com.solvotro.activity;

import android.content.Intent;
import android.view.View;

final class GameResultCloseListener implements View.OnClickListener {

	final GameResultActivity activity;

	GameResultCloseListener(final GameResultActivity gameResultActivity) {
		this.activity = gameResultActivity;
	}

	@Override
	public final void onClick(final View view) {
		Intent intent = new Intent();
		this.activity.setResult(30, intent);
		this.activity.finish();
	}
}
