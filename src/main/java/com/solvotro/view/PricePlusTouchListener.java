/*
 * Mirror of the - listener using what 1; releasing either button clears the pending flag both
 * share.
 */
package com.solvotro.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Holding the price + button steps the price until it is let go.
 */
final class PricePlusTouchListener implements View.OnTouchListener {
	final BsControlView view;

	PricePlusTouchListener(BsControlView view) {
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			view.pending = true;
			// Sending at once makes the first step land on the press itself; later steps follow
			// every 200 ms.
			view.handler.sendEmptyMessage(1);
		} else if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			view.pending = false;
			// Only what 1 is removed. A leftover what-0 message does nothing once it runs, because
			// pending is false.
			view.handler.removeMessages(1);
		}
		return true;
	}
}
