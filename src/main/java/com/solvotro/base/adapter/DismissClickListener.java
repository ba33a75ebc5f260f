/*
 * Cancel button of the bind-phone prompt; a tap only dismisses the dialog it was given.
 */
package com.solvotro.base.adapter;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements android.view.View.OnClickListener{
	
	final AccountAdapter adapter;
	private final Dialog dialog;
	DismissClickListener(AccountAdapter accountadapter, Dialog dialog)
	{
		adapter = accountadapter;
		this.dialog = dialog;
	}

	public void onClick(View view) {
		dialog.dismiss();
	}
}
