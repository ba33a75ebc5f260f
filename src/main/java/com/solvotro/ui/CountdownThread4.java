/*
 * Background ticker for the resend countdown: while counting is true it sleeps one second,
 * decrements countdown and posts code 8, and once countdown is below zero it posts code 9 and
 * stops.
 */
package com.solvotro.ui;

import android.os.Message;

final class CountdownThread4 extends Thread {

	CountdownThread4(VerifyCodeFragment verifyCodeFragment) {
		super();
		this.fragment = verifyCodeFragment;
	}

	public void run() {
		while (fragment.counting) {
			Message msg = fragment.handler.obtainMessage();
			try {
				// From 120 this posts 121 code-8 ticks, down to -1, and then one code 9.
				if (fragment.countdown >= 0) {
					Thread.sleep(1000);
					fragment.countdown--;
					msg.what = 8;

				} else {
					msg.what = 9;
					fragment.counting = false;
				}
				fragment.handler.sendMessage(msg);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	final VerifyCodeFragment fragment;
}
