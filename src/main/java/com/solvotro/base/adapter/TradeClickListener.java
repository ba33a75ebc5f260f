/*
 * Handles a tap on a stock row's sell link by posting what = 10 to StockAdapter's handler.
 */
package com.solvotro.base.adapter;

import android.os.Message;
import android.view.View;

import com.solvotro.base.HoldingDetail;

final class TradeClickListener implements View.OnClickListener {
	private final int position;
	final StockAdapter adapter;
	
	TradeClickListener(StockAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		Message msg = adapter.handler.obtainMessage();
		msg.what = 10;
		// The payload is code, volume and name joined by commas, for example "600000,200,ABC".
		msg.obj = ((HoldingDetail) adapter.items.get(position)).getCode()
				+ ","
				+ ((HoldingDetail) adapter.items.get(position)).getVolume()
				+ ","
				+ ((HoldingDetail) adapter.items.get(position)).getName();
		adapter.handler.sendMessage(msg);
	}
}
