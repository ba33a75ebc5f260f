/*
 * Opens TradeFragment's full code dropdown when its input is touched while empty, which the
 * one-character threshold would not do on its own.
 */
package com.solvotro.ui;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

final class SuggestionTouchListener implements android.view.View.OnTouchListener {
	final TradeFragment owner;

	SuggestionTouchListener(TradeFragment tradefragment) {
		super();
		this.owner = tradefragment;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (TextUtils.isEmpty(owner.codeInput.getText().toString())) {
			owner.codeInput.showDropDown();
		}
		// Returning false lets the text field handle the touch as usual.
		return false;
	}
}
