/*
 * On click, queues message 3 on the host's handler with the target circle as its object. Unlike
 * the challenge and invite listeners, it leaves selectedItem untouched.
 */
package com.solvotro.base.adapter;

import android.os.Message;
import android.view.View;

import com.solvotro.base.CircleInfo;

final class FollowClickListener implements View.OnClickListener {
	final VerifyListAdapter host;
	private final CircleInfo target;

	FollowClickListener(VerifyListAdapter host, CircleInfo target) {
		this.host = host;
		this.target = target;
	}

	@Override
	public final void onClick(View v) {
		Message msg = host.handler.obtainMessage();
		msg.what = 3;		
		msg.obj = target;
		host.handler.sendMessage(msg);
	}
}
