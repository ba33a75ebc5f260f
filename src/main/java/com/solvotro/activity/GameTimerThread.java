package com.solvotro.activity;

import android.os.Message;

import com.solvotro.base.GameSession;
import com.solvotro.view.KView;

/**
 * K线图游戏进行时间统计进程
 *
 */
final class GameTimerThread extends Thread {
	final MatchGameActivity activity;
	/** The match this clock counts: a restarted match's new session has a clock of its own. */
	final GameSession session;

	GameTimerThread(MatchGameActivity activity) {
		this.activity = activity;
		this.session = activity.session;
	}

	@Override
	public final void run() {
		// Counts session time down: one step per 1 s after the intro and per 4 s before it, with
		// no step while refreshPending. It sends 21 while time is at least 0, then 22 as the time
		// goes negative, which ends the loop; the loop ends too once the K-line has run out.
		while (session.isRunning() && session.getRemainingSeconds() >= 0) {
			try {
				if (!KView.refreshPending) {
					if (KView.introDone) {
						sleep(1000);
						session.decreaseTime();
					}else {
						sleep(4000);
						session.decreaseTime();
					}
				}
				if (session.getRemainingSeconds() >= 0) {
					Message msg = activity.uiHandler.obtainMessage();
					msg.what = 21;
					activity.uiHandler.sendMessage(msg);
				} else {
					Message msg = activity.uiHandler.obtainMessage();
					msg.what = 22;
					activity.active = false;
					activity.uiHandler.sendMessage(msg);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		super.run();
	}

}
