/*
 * Confirm button of SearchFragment's join dialog. It closes the dialog and starts ApplyGroupThread
 * for the holding's stock id with the fragment's handler.
 */
package com.solvotro.ui;

import android.app.Dialog;
import android.view.View;

import com.solvotro.base.StockHolding;
import com.solvotro.task.ApplyGroupThread;

final class JoinClickListener implements View.OnClickListener {

	private final StockHolding holding;

	private final Dialog dialog;
	
	final SearchFragment owner;

	JoinClickListener(SearchFragment fragment, Dialog dialog, StockHolding holding) {
		this.owner = fragment;
		this.dialog = dialog;
		this.holding = holding;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
		new ApplyGroupThread(this.owner.context, this.owner.handler, this.holding
				.getStockId()).start();
	}

}
