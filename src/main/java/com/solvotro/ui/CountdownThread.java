/*
 * Background timer for a challenge wait. Once a second it decrements the fragment's shared
 * countdown and posts 12 while the count is zero or more. Once the count goes negative it posts
 * 13, which also ends the loop.
 */
package com.solvotro.ui;

import android.os.Message;

final class CountdownThread extends Thread {

	final CircleDetailFragment owner;

	CountdownThread(CircleDetailFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public final void run() {
		while (this.owner.countdown >= 0) {
			// The flag is read only before each sleep, so a stop set during a sleep takes effect
			// after that tick's message has been posted.
			if (this.owner.stopCountdown) {
				break;
			}
			try {
				Thread.sleep(1000L);
				CircleDetailFragment fragment = this.owner;
				fragment.countdown = fragment.countdown - 1;
				Message message = this.owner.handler.obtainMessage();
				if (this.owner.countdown >= 0)
					message.what = 12;
				else {
					message.what = 13;
				}
				this.owner.handler.sendMessage(message);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		super.run();
	}

}
