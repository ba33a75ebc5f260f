/*
 * Toggles a stock row's action area by posting what = 7 to StockAdapter's handler.
 */
package com.solvotro.base.adapter;

import android.os.Message;
import android.view.View;

import com.solvotro.base.HoldingDetail;

// show action buttons
final class SelectClickListener2 implements View.OnClickListener {
	private final int position;
	private final StockViewHolder holder;
	
	final StockAdapter adapter;
	
	SelectClickListener2(StockAdapter adapter, StockViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		String selectedCode = "";
		// A collapsed row sends its code to ask for selection; an already expanded row sends an
		// empty string, so a second tap collapses it.
		if (holder.selectedLayout.getVisibility() != View.VISIBLE) {
			selectedCode = ((HoldingDetail) adapter.items.get(position)).getCode();
		} else {
			selectedCode = "";
		}

		Message msg = adapter.handler.obtainMessage();
		msg.what = 7;
		msg.obj = selectedCode;
		adapter.handler.sendMessage(msg);
	}
}
