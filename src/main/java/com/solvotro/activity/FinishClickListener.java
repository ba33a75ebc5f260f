/*
 * Closes the game result screen when the bound view is clicked, without setting a result.
 */
package com.solvotro.activity;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {

	final GameResultActivity activity;

	FinishClickListener(final GameResultActivity gameResultActivity) {
		this.activity = gameResultActivity;
	}

	@Override
	public final void onClick(final View view) {

		this.activity.finish();

	}
}
