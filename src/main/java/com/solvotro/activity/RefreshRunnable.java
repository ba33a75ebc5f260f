/*
 * Runnable that only calls GameActivity.stopVoicePlayback for its activity whenever it runs.
 */
package com.solvotro.activity;

final class RefreshRunnable implements Runnable {
    final GameActivity activity;

    RefreshRunnable(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        GameActivity.stopVoicePlayback(activity);
    }
}
