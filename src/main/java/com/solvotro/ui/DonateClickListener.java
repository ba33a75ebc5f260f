/*
 * Confirm button of the gold donation dialog. It closes the dialog and parses the typed amount. It
 * then shows a toast for a rejected amount, or starts GoldGifter with the fragment's handler.
 */
package com.solvotro.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solvotro.base.CircleInfo;
import com.solvotro.task.GoldGifter;

final class DonateClickListener implements View.OnClickListener {

	private final CircleInfo member;

	private final Dialog dialog;
	private final TextView amountView;
	
	final CircleDetailFragment owner;

	DonateClickListener(CircleDetailFragment fragment, Dialog dialog, CircleInfo member,
			TextView amountView) {
		this.owner = fragment;
		this.dialog = dialog;
		this.member = member;
		this.amountView = amountView;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
		String receiverId = this.member.getId().toString();
		// Non-numeric or empty input throws NumberFormatException here; it is reported and
		// nothing is sent.
		long amount;
		try {
			amount = Long.parseLong(this.amountView.getText().toString());
		} catch (NumberFormatException e) {
			Toast.makeText(this.owner.context, "请输入有效的金币数量！", Toast.LENGTH_SHORT).show();
			return;
		}
		// Checks run in order. First, more than 5,000,000 is refused. Second, the user must keep
		// 5,000 gold, so 10,000 gold allows at most 5,000. Third, zero or negative is refused, so
		// with less than 4,999 gold a negative amount gets the reserve message. An accepted amount
		// is at most 5,000,000, so the int cast keeps its value.
		if (amount > 5000000L)
			Toast.makeText(this.owner.context, "赠送金币不能过超500w！", Toast.LENGTH_SHORT).show();
		else if (5000L + amount > this.owner.user.getGold())
			Toast.makeText(this.owner.context, "金币不足,要给自己留五千金币哦！", Toast.LENGTH_SHORT).show();
		else if (amount <= 0L)
			Toast.makeText(this.owner.context, "赠送金币不能少于0！", Toast.LENGTH_SHORT).show();
		else
			new GoldGifter(this.owner.context, this.owner.handler, (int) amount,
					receiverId).start();
	}

}
