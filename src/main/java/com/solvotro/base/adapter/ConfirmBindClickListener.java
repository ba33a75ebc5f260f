/*
 * Confirm button of the bind-phone prompt. It closes the dialog, then asks the hosting context to
 * show phone binding if it implements ActivityCallback; otherwise the tap only closes the dialog.
 */
package com.solvotro.base.adapter;

import android.app.Dialog;
import android.view.View;

import com.fragment.host.ActivityCallback;

final class ConfirmBindClickListener implements android.view.View.OnClickListener {

	final AccountAdapter adapter;
	private final Dialog dialog;

	ConfirmBindClickListener(AccountAdapter adapter, Dialog dialog) {
		this.adapter = adapter;
		this.dialog = dialog;
	}

	public void onClick(View view) {
		dialog.dismiss();
		if (adapter.context instanceof ActivityCallback)
			((ActivityCallback) adapter.context).showPhoneBinding();
	}
}
