/*
 * When run, cancels the match screen's timers through cancelTimers and does nothing more.
 */
package com.solvotro.activity;

final class MatchGameRefreshRunnable implements Runnable {

	final MatchGameActivity activity;

	MatchGameRefreshRunnable(final MatchGameActivity mga) {
		this.activity = mga;
	}

	@Override
	public final void run() {

		this.activity.cancelTimers();

	}
}
