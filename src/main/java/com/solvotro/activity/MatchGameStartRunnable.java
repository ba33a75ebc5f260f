package com.solvotro.activity;

/**
 * While waiting for a rival, shows a random figure in the rival's place, then schedules itself
 * (refreshTask) again after 500 ms.
 */
final class MatchGameStartRunnable implements Runnable {

	final MatchGameActivity activity;

	MatchGameStartRunnable(final MatchGameActivity mga) {
		this.activity = mga;
	}

	@Override
	public final void run() {
		String figureKey = MatchGameActivity.randomFigureKey();
		this.activity.showRivalFigure(figureKey);
		this.activity.uiLoopHandler.postDelayed(this.activity.refreshTask, 500);
	}
}
