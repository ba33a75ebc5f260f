/*
 * On click, stores the circle at the given list position as the host's selectedItem, then queues
 * message 2 on the host's handler carrying the circle captured at construction. The two can differ
 * if the list changed in between.
 */
package com.solvotro.base.adapter;

import android.os.Message;
import android.view.View;

import com.solvotro.base.CircleInfo;

final class ChallengeClickListener implements View.OnClickListener {
	final VerifyListAdapter host;
	private final CircleInfo target;
	private final int position;

	ChallengeClickListener(VerifyListAdapter host, CircleInfo target, int position) {
		this.host = host;
		this.target = target;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v) {
		Message msg = host.handler.obtainMessage();
		msg.what = 2;		
		msg.obj = target;
		host.selectedItem = (CircleInfo)host.items.get(position);
		host.handler.sendMessage(msg);		
	}
}
