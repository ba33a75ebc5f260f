/*
 * Runnable posted 300 ms after a record press. Unless stateFlag is set, it hides the audio panel
 * and shows the text panel again.
 */
package com.solvotro.activity;

import android.view.View;

final class DelayedHintRunnable implements Runnable {
    final RecordTouchListener listener;

    DelayedHintRunnable(RecordTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (!listener.activity.stateFlag) {
            listener.activity.audioPanel.setVisibility(View.GONE);
            listener.activity.textPanel.setVisibility(View.VISIBLE);
        }
    }
}
