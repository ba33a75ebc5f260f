/*
 * Hides the game choice screen's overlay view whenever the dialog it is attached to is dismissed,
 * by any route.
 */
package com.solvotro.activity;

import android.content.DialogInterface;
import android.view.View;

final class GameChooseDismissListener implements DialogInterface.OnDismissListener {

	final GameChooseActivity activity;

	GameChooseDismissListener(final GameChooseActivity gca) {
		this.activity = gca;

	}

	@Override
	public final void onDismiss(final DialogInterface dialog) {

		this.activity.overlay.setVisibility(View.GONE);

	}

}
