/*
 * Handles the outcome of a nickname change for NicknameFragment. Both handled codes show the text
 * carried in msg.obj, hide the soft keyboard and navigate back. Code 0 also sends the stored user
 * name to the CommunitySDK profile.
 */
package com.solvotro.ui;

import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.fragment.host.ActivityCallback;
import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.impl.CommunityFactory;

final class NicknameHandler extends Handler {
	final NicknameFragment owner;
	private String tip;

	NicknameHandler(NicknameFragment ui) {
		this.owner = ui;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			tip = (String) msg.obj;
			Toast.makeText(owner.getActivity(), tip,
					Toast.LENGTH_SHORT).show();
			// The profile name comes from userManager, not from the input, so it is whatever
			// UserInfo holds when this message arrives.
			CommunitySDK sdk = CommunityFactory.getCommSDK(owner.context);
			CommUser user = new CommUser();
			user.name = owner.userManager.getUserName();
			sdk.updateUserProfile(user, null);
			// The keyboard is hidden only when softInputMode is not exactly 2 and some view has
			// focus, since the focused view supplies the window token.
			if ((owner.getActivity().getWindow().getAttributes().softInputMode != 2)
					&& (owner.getActivity().getCurrentFocus() != null)) {
				owner.inputManager.hideSoftInputFromWindow(
								owner.getActivity().getCurrentFocus()
										.getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
			}
			// Hosts that do not implement ActivityCallback stay on this screen.
			if (owner.getActivity() instanceof ActivityCallback) {
				((ActivityCallback) owner.getActivity()).navigateBack();
			}
			break;
		case 1:
			tip = (String) msg.obj;
			Toast.makeText(owner.getActivity(), tip,
					Toast.LENGTH_SHORT).show();
			if ((owner.getActivity().getWindow().getAttributes().softInputMode != 2)
					&& (owner.getActivity().getCurrentFocus() != null)) {
				owner.inputManager.hideSoftInputFromWindow(
								owner.getActivity().getCurrentFocus()
										.getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
			}
			if (owner.getActivity() instanceof ActivityCallback) {
				((ActivityCallback) owner.getActivity()).navigateBack();
			}
		}
	}
}
