/*
 * On dismissal of its dialog, sets the fragment's popupLayout to GONE, the same effect as
 * HideAfterDismissListener.
 */
package com.solvotro.ui;

import android.content.DialogInterface;
import android.view.View;

final class HideOnDismissListener implements DialogInterface.OnDismissListener {
	final FriendCircleFragment fragment;

	HideOnDismissListener(FriendCircleFragment c) {
		this.fragment = c;
	}

	public final void onDismiss(DialogInterface dialog) {
		this.fragment.popupLayout.setVisibility(View.GONE);
	}
}
