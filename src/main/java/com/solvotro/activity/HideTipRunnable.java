/*
 * Runnable posted 500 ms after a too-short recording. It hides the tip image and the divider and
 * clears stateFlag, so DelayedHintRunnable can swap panels again.
 */
package com.solvotro.activity;

import android.view.View;

final class HideTipRunnable implements Runnable {
    final RecordTouchListener listener;

    HideTipRunnable(RecordTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.activity.imagePanel.setVisibility(View.GONE);
        listener.activity.dividerView.setVisibility(View.GONE);
        listener.activity.stateFlag = false;
    }
}
