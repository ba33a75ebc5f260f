/*
 * Handles the logout dialog's cancel button by dismissing the dialog and hiding the overlay, which
 * the dismiss listener also hides.
 */
package com.solvotro.ui;

import android.app.Dialog;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	
	final AccountFragment fragment;
	
	private final Dialog dialog;
	
	CancelClickListener(final AccountFragment fragment, final Dialog dialog) {
		super();
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v) {
		dialog.dismiss();
		fragment.overlay.setVisibility(View.GONE);
	}
}
