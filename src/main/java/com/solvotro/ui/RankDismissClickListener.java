/*
 * Cancel-button listener for RankHandler's join dialog: a click only dismisses the dialog.
 */
package com.solvotro.ui;

import android.app.Dialog;
import android.view.View;

final class RankDismissClickListener implements View.OnClickListener {
	private final Dialog dialog;
	final RankFragment fragment;
	RankDismissClickListener(RankFragment fragment, Dialog d) {
		this.fragment = fragment;
		this.dialog = d;
	}

	public final void onClick(View view) {
		dialog.dismiss();
	}
}
