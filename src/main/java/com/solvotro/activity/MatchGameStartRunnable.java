package com.solvotro.activity;

/**
 * Shows the formatted K-line time, then schedules refreshTask after 500 ms.
 */
final class MatchGameStartRunnable implements Runnable {

	final MatchGameActivity activity;

	MatchGameStartRunnable(final MatchGameActivity mga) {
		this.activity = mga;
	}

	@Override
	public final void run() {
		String timeText = MatchGameActivity.formatKlineTime();
		MatchGameActivity.showKlineTime(this.activity, timeText);
		this.activity.uiLoopHandler.postDelayed(this.activity.refreshTask, 500);
	}
}
