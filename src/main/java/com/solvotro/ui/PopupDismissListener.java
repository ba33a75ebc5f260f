/*
 * Hides the fragment's overlay each time the logout dialog is dismissed, whichever way that
 * happens.
 */
package com.solvotro.ui;

import android.content.DialogInterface;
import android.view.View;

final class PopupDismissListener implements DialogInterface.OnDismissListener {

	final AccountFragment fragment;
	
	PopupDismissListener(final AccountFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onDismiss(final DialogInterface dialog) {
		fragment.overlay.setVisibility(View.GONE);
		
	}

}
