/*
 * When its dialog is dismissed, hides the fragment's popupLayout; FriendCircleHandler attaches it
 * to the message-6 dialog.
 */
package com.solvotro.ui;

import android.content.DialogInterface;
import android.view.View;

final class HideAfterDismissListener implements DialogInterface.OnDismissListener {
	final FriendCircleFragment fragment;
	HideAfterDismissListener(FriendCircleFragment c) {
		this.fragment = c;
	}

	public final void onDismiss(DialogInterface dialog) {
		this.fragment.popupLayout.setVisibility(View.GONE);
	}
}
