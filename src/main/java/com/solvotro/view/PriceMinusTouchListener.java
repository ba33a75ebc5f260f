/*
 * Starts a chain of PriceHandler what-0 messages on press and ends it on release or cancel;
 * pending lives on the view and is shared with the + button.
 */
package com.solvotro.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Holding the price - button steps the price until it is let go.
 */
final class PriceMinusTouchListener implements View.OnTouchListener {
	final BsControlView view;

	PriceMinusTouchListener(BsControlView view) {
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			view.pending = true;
			view.handler.sendEmptyMessage(0);
		} else if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			view.pending = false;
			// removeMessages matters on a quick re-press. Without it, the old queued step would
			// find pending true again and run beside the new chain, doubling the rate.
			view.handler.removeMessages(0);
		}
		// Returning true claims the gesture, so the later UP or CANCEL is delivered here.
		return true;
	}
}
