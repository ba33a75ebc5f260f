package com.solvotro.activity;

import android.os.Handler;
import android.os.Message;

import com.solvotro.ui.WebFragment;

final class MimeMessageHandler extends Handler {
	final MimeMainActivity activity;

	MimeMessageHandler(MimeMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Code 1 carries a URL string loaded into webFragment, which must be a WebFragment.
		switch (msg.what) {
		case 1:
			String url = (String) msg.obj;
			((WebFragment) activity.webFragment).setUrl(url);
			break;
		}
		super.handleMessage(msg);
	}
}
