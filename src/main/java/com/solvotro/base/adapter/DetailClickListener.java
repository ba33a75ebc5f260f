/*
 * Handles a tap on a stock row's detail link by posting what = 8, with that row's code, to
 * StockAdapter's handler. The row is looked up by the position fixed when the row was bound.
 */
package com.solvotro.base.adapter;

import android.os.Message;
import android.view.View;

import com.solvotro.base.HoldingDetail;

// 显示详情
final class DetailClickListener implements View.OnClickListener {

	private final int position;
	final StockAdapter adapter;
	
	DetailClickListener(StockAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		Message msg = adapter.handler.obtainMessage();
		msg.what = 8;
		msg.obj = ((HoldingDetail) adapter.items.get(position))
				.getCode();
		adapter.handler.sendMessage(msg);
	}
}
