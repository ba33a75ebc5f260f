/*
 * Click listener that only closes the dialog it was built with; CircleDetailHandler uses it as the
 * cancel button of the gold donation dialog.
 */
package com.solvotro.ui;

import android.app.Dialog;
import android.view.View;

final class ChallengeCancelListener implements View.OnClickListener {

	private final Dialog dialog;
	
	final CircleDetailFragment owner;

	ChallengeCancelListener(CircleDetailFragment fragment, Dialog dialog) {
		this.owner = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
	}

}
