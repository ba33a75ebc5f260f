/*
 * Repeats itself: each handled message steps the price and posts the same what again 200 ms later,
 * about five steps a second while pending holds.
 */
package com.solvotro.view;

import android.os.Handler;
import android.os.Message;

/**
 * Steps the price of a BsControlView while its + (what 1) or - (what 0) button is held.
 */
final class PriceHandler extends Handler {
	final BsControlView view;

	PriceHandler(BsControlView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		if (view.pending) {
			view.adjustPrice(msg.what);
			sendEmptyMessageDelayed(msg.what, 200);
		}
	}
}
