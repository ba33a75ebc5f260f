/*
 * Click listener that only closes its dialog; the SearchFragment it keeps is not read in onClick.
 */
package com.solvotro.ui;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener2 implements View.OnClickListener {

	private final Dialog dialog;
	
	final SearchFragment owner;

	DismissClickListener2(SearchFragment fragment, Dialog dialog) {
		this.owner=fragment;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
	}
}
