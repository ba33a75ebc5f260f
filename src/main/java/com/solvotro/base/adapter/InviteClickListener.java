/*
 * On click, stores the row's circle as the host's selectedItem. Unless Tool reports a fast double
 * click, it then either shows an offline toast when the target's online status is 0 or queues
 * message 6 with the target circle.
 */
package com.solvotro.base.adapter;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.solvotro.base.CircleInfo;
import com.solvotro.service.Tool;

final class InviteClickListener implements View.OnClickListener {
	final VerifyListAdapter host;
	private final int position;
	private final CircleInfo target;

	InviteClickListener(VerifyListAdapter host, int position, CircleInfo target) {
		this.host = host;
		this.position = position;
		this.target = target;
	}
	
	@Override
	public final void onClick(View v) {
		Message msg2 = host.handler.obtainMessage();
		msg2.what = 6;
		host.selectedItem = (CircleInfo)host.items.get(position);
		if (!Tool.isFastDoubleClick()) {
			if (target.getOnlineStatus() == 0) {
				Toast.makeText(host.context, "对方不在线！", Toast.LENGTH_SHORT).show();
			} else {
				msg2.obj = target;
				host.handler.sendMessage(msg2);
			}
		}		
	}
}
