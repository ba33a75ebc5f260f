/*
 * Handles a pick from BuyFragment's code suggestions: it fills the code and name views, hides the
 * soft keyboard and starts StockInfoThread with the fragment's handler, whose message 2 accepts
 * the StockInfo2 quote.
 */
package com.solvotro.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solvotro.task.StockInfoThread;

final class StockItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * BuyFragment
	 */
	final BuyFragment fragment;
	/**
	 * 构造函数
	 * @param fragment BuyFragment
	 */
	StockItemClickListener(BuyFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onItemClick(AdapterView rAdapterView, View rView, int rInt, long rLong) {
		TextView textView = (TextView) rView;
		// The row text is the code, a space and the name. The part before the first space becomes
		// the code and the text from index 6 becomes the name, which assumes a six-character code.
		// For example, "123456 ABC" gives "123456" and " ABC".
		String code = textView.getText().toString().split(" ")[0];
		fragment.codeInput.setText(code);
		fragment.nameText.setText(textView.getText().toString().substring(6));
		
		Activity activity = fragment.getActivity();
		// peekDecorView can return null when the window has no decor view yet, and then the
		// keyboard is left as it is.
		View view = activity.getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		new StockInfoThread(fragment.getActivity(), fragment.handler, code)
				.start();
	}
}
