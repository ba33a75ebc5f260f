/*
 * Turns a tap on a subscribe row's action button into a handler message, chosen by the tag
 * SubscribeAdapter set on that button.
 */
package com.solvotro.base.adapter;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

final class SubscribeClickListener implements View.OnClickListener {
	private final SubscribeViewHolder holder;
	private final int position;
	final SubscribeAdapter adapter;

	SubscribeClickListener(SubscribeAdapter adapter, SubscribeViewHolder holder,
			int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		String flag = holder.actionButton.getTag().toString();
		// A tap that DateFormatter.isFastClick reports as too quick is dropped before any tag is
		// acted on.
		if(com.common.util.DateFormatter.isFastClick()){
    		return;
    	}
		if ("nuused".equals(flag)) {
			return;
		}
		if ("cancel".equals(flag)) {
			Message msg = adapter.handler.obtainMessage();
			// Unsubscribing sends what = 3 with the RankUser itself.
			msg.what = 3;
			msg.obj = adapter.items.get(position);
			adapter.handler.sendMessage(msg);
		} else {
			// When the source reports it is full, subscribing is refused with a toast saying each
			// person may subscribe to at most 6. Otherwise what = 2 carries the RankUser.
			if (adapter.source.isFull()) {
				Toast.makeText(adapter.context, "每人最多订阅6个!",
						Toast.LENGTH_SHORT).show();
			} else {
				Message msg = adapter.handler.obtainMessage();
				msg.what = 2;
				msg.obj = adapter.items.get(position);
				adapter.handler.sendMessage(msg);
			}
		}
	}
}
