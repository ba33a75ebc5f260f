/*
 * Click listener for a rank header. It posts a Message to the adapter's Handler, with what set to
 * the holder's rankType as read at click time.
 */
package com.solvotro.base.adapter;

import android.os.Message;
import android.view.View;

final class RankTabClickListener implements View.OnClickListener {
	private final RankViewHolder4 holder;
	final RankListAdapter2 owner;

	RankTabClickListener(RankListAdapter2 o, RankViewHolder4 h) {
		owner = o;
		holder = h;
	}

	@Override
	public final void onClick(View view) {
		Message message = owner.handler.obtainMessage();
		message.what = holder.rankType;
		owner.handler.sendMessage(message);
	}
}
