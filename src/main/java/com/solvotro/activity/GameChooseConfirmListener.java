/*
 * On click, dismisses the confirmation dialog first and then asks the game choice activity to open
 * its share flow.
 */
package com.solvotro.activity;

import android.app.Dialog;
import android.view.View;

final class GameChooseConfirmListener implements View.OnClickListener {

	private final Dialog dialog;
	final GameChooseActivity activity;

	GameChooseConfirmListener(final GameChooseActivity gca, final Dialog dg) {
		this.activity = gca;
		this.dialog = dg;
	}

	@Override
	public final void onClick(final View view) {

		this.dialog.dismiss();
		this.activity.openShare();

	}
}
