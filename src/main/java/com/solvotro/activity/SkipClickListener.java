/*
 * Click listener that calls GameActivity.sendTextMessage for its activity on every click,
 * whichever view was clicked.
 */
package com.solvotro.activity;

import android.view.View;

final class SkipClickListener implements View.OnClickListener {
    final GameActivity activity;

    SkipClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        GameActivity.sendTextMessage(activity);
    }
}
