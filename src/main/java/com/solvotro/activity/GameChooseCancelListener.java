/*
 * Dismisses the given dialog on click and does nothing else, so the game choice screen stays as it
 * is.
 */
package com.solvotro.activity;

import android.app.Dialog;
import android.view.View;

final class GameChooseCancelListener implements View.OnClickListener {

	private final Dialog dialog;
	final GameChooseActivity activity;

	GameChooseCancelListener(final GameChooseActivity gca, final Dialog dg) {
		this.activity = gca;
		this.dialog = dg;
	}

	@Override
	public final void onClick(final View view) {

		this.dialog.dismiss();

	}

}
