/*
 * Handles a pick from TradeFragment's code dropdown. It fills the code and label, sets the
 * sellable amount from the matching item, hides the keyboard and requests the stock's quote
 * through the fragment's handler.
 */
package com.solvotro.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solvotro.base.StockItem;
import com.solvotro.task.StockInfoThread;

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
		// The cast requires each dropdown row view to be a TextView; its text has the "code name"
		// form built by buildSuggestionItems.
		TextView textView = (TextView) view;
		String code = textView.getText().toString().split(" ")[0];
		owner.codeInput.setText(code);
		// Cuts at a fixed index: for "600000 Name", substring(6) starts at the space and gives "
		// Name", and a text shorter than six characters throws.
		owner.priceText.setText(textView.getText().toString()
				.substring(6));
		// The position counts rows of the filtered dropdown, so the chosen holding is found in
		// the suggestion list by its code.
		for (Object item : owner.suggestions) {
			// The first match wins; with no match the available amount is left as it was.
			if (code.equals(((StockItem) item).getCode())) {
				owner.controlView.setAvailable(((StockItem) item).getAvailable());
				break;
			}
		}
		View windowView = owner.getActivity().getWindow()
				.peekDecorView();
		// peekDecorView returns null while the window's decor view is not yet created, and then
		// there is no keyboard to hide.
		if (windowView != null) {
			InputMethodManager imm = (InputMethodManager) owner.getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(windowView.getWindowToken(), 0);
		}

		// The quote result is given owner.handler for reporting back.
		StockInfoThread stockInfoThread = new StockInfoThread(owner.getActivity(),
				owner.handler, code);
		stockInfoThread.start();
	}
}
