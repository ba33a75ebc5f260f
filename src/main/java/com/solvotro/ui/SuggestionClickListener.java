package com.solvotro.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solvotro.base.StockItem;
import com.solvotro.task.StockInfoThread;

/**
 * Fills the order form from a chosen suggestion and requests a fresh quote for it.
 */
final class SuggestionClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	final TradeFragment owner;

	SuggestionClickListener(TradeFragment tradefragment) {
		super();
		this.owner = tradefragment;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int paramInt,
			long id) {
		TextView textView = (TextView) view;
		String code = textView.getText().toString().split(" ")[0];
		owner.codeInput.setText(code);
		// Uses the text from index 6 on, which assumes a six-character code and throws on shorter
		// text.
		owner.priceText.setText(textView.getText().toString()
				.substring(6));
		// The position is used to index the suggestion list, so the adapter order must match that
		// list.
		owner.controlView.setAvailable(((StockItem) owner.suggestions.get(paramInt))
				.getAvailable());
		View windowView = owner.getActivity().getWindow()
				.peekDecorView();
		if (windowView != null) {
			InputMethodManager imm = (InputMethodManager) owner.getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(windowView.getWindowToken(), 0);
		}

		StockInfoThread stockInfoThread = new StockInfoThread(owner.getActivity(),
				owner.handler, code);
		stockInfoThread.start();
	}
}
