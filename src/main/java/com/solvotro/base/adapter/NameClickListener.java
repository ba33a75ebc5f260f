/*
 * Handles a tap on a stock row's buy link by sending StockAdapter's handler a message with what =
 * 9.
 */
package com.solvotro.base.adapter;

import android.os.Message;
import android.view.View;

import com.solvotro.base.HoldingDetail;

// buy action: sends code and name
final class NameClickListener implements View.OnClickListener {
	private final int position;
	
	final StockAdapter adapter;

	NameClickListener(StockAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		Message msg = adapter.handler.obtainMessage();
		msg.what = 9;
		// The payload joins code and name with one space, so code 600000 and name ABC give "600000
		// ABC".
		msg.obj = ((HoldingDetail) adapter.items.get(position)).getCode()
				+ " " + ((HoldingDetail) adapter.items.get(position)).getName();
		adapter.handler.sendMessage(msg);
	}
}
