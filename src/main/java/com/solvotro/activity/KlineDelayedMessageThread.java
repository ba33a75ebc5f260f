/*
 * Waits 500 ms on its own thread, then posts the stored string as a what 1 message, which
 * KlineMessageHandler loads as a URL into the notice fragment.
 */
package com.solvotro.activity;

import android.os.Message;

final class KlineDelayedMessageThread extends Thread {

	final KlineMainActivity activity;
	private final String message;

	KlineDelayedMessageThread(final KlineMainActivity bmla,
			final String aMessage) {
		this.activity = bmla;
		this.message = aMessage;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Message message = this.activity.handler.obtainMessage();
		message.what = 1;
		message.obj = this.message;
		this.activity.handler.sendMessage(message);

		super.run();

	}

}
