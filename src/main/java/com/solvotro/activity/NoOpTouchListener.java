/*
 * Touch listener that returns false for every event, so it never consumes a touch and the view's
 * normal handling still runs.
 */
package com.solvotro.activity;

import android.view.MotionEvent;
import android.view.View;

final class NoOpTouchListener implements View.OnTouchListener {
    final GameActivity activity;

    NoOpTouchListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View p1, MotionEvent p2) {
        return false;
    }
}
