package com.solvotro.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Routes message 11 to showCommunityFragment and message 12 to showChatFragment on the parent fragment.
 */
final class CallbackHandler extends Handler {
	final CommunityFragment parent;

	CallbackHandler(CommunityFragment c) {
		this.parent = c;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what)
		{
		case 11: 
			CommunityFragment.showCommunityFragment(parent);
			break;
		case 12: 
			CommunityFragment.showChatFragment(parent);
		}
		super.handleMessage(msg);
	}
}
