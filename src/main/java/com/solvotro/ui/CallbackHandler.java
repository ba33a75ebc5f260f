package com.solvotro.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Routes message 11 to handleRefresh and message 12 to handleUpdate on the parent fragment.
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
			CommunityFragment.handleRefresh(parent);
			break;
		case 12: 
			CommunityFragment.handleUpdate(parent);
		}
		super.handleMessage(msg);
	}
}
